package com.app.optel.ui;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements android.view.View.OnClickListener {
    private final Dialog f_dialog;
	final HomeSIP sip;

	CancelDialogListener(HomeSIP homesip, Dialog dialog) {
		sip = homesip;
        f_dialog = dialog;
    }

    /**
     * Closes the dialog only; no preference is written and the app keeps running.
     */
    public void onClick(View view) {
        f_dialog.dismiss();
    }
}
