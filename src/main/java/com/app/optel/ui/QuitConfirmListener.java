/*
 * Dismisses the dialog, sets "has_been_quit" to true in HomeSIP's prefs and quits HomeSIP, with no
 * condition on the dialog's message, unlike ConditionalQuitListener.
 */
package com.app.optel.ui;

import android.app.Dialog;
import android.view.View;

class QuitConfirmListener implements android.view.View.OnClickListener {
    private final Dialog dialog;
	final HomeSIP sip;
    
    QuitConfirmListener(HomeSIP homesip, Dialog dialog1) {
        sip = homesip;
        dialog = dialog1;
    }

    public void onClick(View view) {
        dialog.dismiss();
        sip.prefs.setBoolean("has_been_quit", true);
        sip.quit();
    }
}
