/*
 * Shows a yes/no dialog asking the user to confirm the ZRTP SAS for a call, and on yes tells the
 * SIP service to confirm it for that call. The same object is both the Runnable that
 * CallEventReceiver posts to the UI thread and the click listener for both buttons.
 */
package com.app.optel.ui;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.RemoteException;

import com.app.optel.R;
import com.app.optel.api.SipCallSession;
import com.app.optel.utils.AppLog;

class ZrtpConfirmDialog implements android.content.DialogInterface.OnClickListener, Runnable {
    private String sas;
    private SipCallSession session;
	final InCallActivity22 activity;

    public ZrtpConfirmDialog(InCallActivity22 activity, SipCallSession sipcallsession, String s) {
		this.activity = activity;
        session = sipcallsession;
        sas = s;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        // Yes confirms and dismisses only when the service is bound; without a service the dialog
        // stays open.
        if (i == DialogInterface.BUTTON_POSITIVE) {
            AppLog.debug("InCallActivity", "ZRTP confirmed");
            if (activity.sipService != null) {
                try {
                    activity.sipService.confirmSas(session.getCallId());
                } catch (RemoteException remoteexception) {
                    AppLog.error("InCallActivity", "Error while calling service", remoteexception);
                }
                // The dialog is dismissed even when confirmSas throws, because that exception is
                // only logged.
                dialoginterface.dismiss();
            }
        } else
            if (i == DialogInterface.BUTTON_NEGATIVE)
                dialoginterface.dismiss();
    }

    /**
     * Must run on the UI thread, which is why CallEventReceiver posts it with runOnUiThread.
     */
    public void run() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        Resources resources = activity.getResources();
        builder.setTitle("ZRTP supported by remote party");
        builder.setMessage("Do you confirm the SAS : " + sas);
        builder.setPositiveButton(resources.getString(R.string.yes), this);
        builder.setNegativeButton(resources.getString(R.string.no), this);
        builder.create().show();
    }
}
