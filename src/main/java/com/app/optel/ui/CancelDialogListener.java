/*
 * Dismisses the dialog it was built with when the attached view is clicked, and does nothing else.
 */
package com.app.optel.ui;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements android.view.View.OnClickListener {
    private final Dialog dialog;
	final HomeSIP sip;

	CancelDialogListener(HomeSIP homesip, Dialog dialog) {
		sip = homesip;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
