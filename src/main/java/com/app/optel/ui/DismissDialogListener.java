/*
 * Dismisses the dialog passed at construction when the attached view is clicked, and changes no
 * other state.
 */
package com.app.optel.ui;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements android.view.View.OnClickListener {
    private final Dialog dialog;
	final HomeSIP sip;

	DismissDialogListener(HomeSIP homesip, Dialog dialog1) {
	        sip = homesip;
	        dialog = dialog1;
	    }

	public void onClick(View view) {
	        dialog.dismiss();
	    }
}
