/*
 * Handler bound to the main looper, whatever thread creates it, that holds the HomeSIP it serves.
 */
package com.app.optel.ui;

import android.os.Handler;
import android.os.Looper;

class ExitHandler extends Handler {
    final HomeSIP sip;

    ExitHandler(HomeSIP homesip) {
        super(Looper.getMainLooper());
        sip = homesip;
    }
}
