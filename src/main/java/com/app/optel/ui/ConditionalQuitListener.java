/*
 * Dismisses a dialog on click and, unless the dialog's message starts with "Please", records the
 * quit in prefs and quits HomeSIP.
 */
package com.app.optel.ui;

import android.app.Dialog;
import android.view.View;

class ConditionalQuitListener implements android.view.View.OnClickListener {
    private final String message;
    private final Dialog dialog;
    final HomeSIP sip;

	ConditionalQuitListener(HomeSIP homesip, Dialog dialog, String msg) {
	    sip = homesip;
	    this.dialog = dialog;
	    message = msg;
	}

	public void onClick(View view) {
			dialog.dismiss();
			// A message starting with "Please" only closes the dialog; any other message sets
			// "has_been_quit" to true before quit is called.
			if (message.startsWith("Please")) {
	            dialog.dismiss();
	        } else {
	            sip.prefs.setBoolean("has_been_quit", true);
	            sip.quit();
	        }
	}
 
}
