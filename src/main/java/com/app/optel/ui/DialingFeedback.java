/*
 * Gives a 30 ms vibration on each giveFeedback call, using the system vibrator fetched once at
 * construction.
 */
package com.app.optel.ui;

import android.content.Context;
import android.os.Vibrator;

class DialingFeedback {
    private final Vibrator vibrator;

    DialingFeedback(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    void giveFeedback() {
        vibrator.vibrate(30);
    }
}
