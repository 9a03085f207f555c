/*
 * Hangs up the current call through the SIP service, then finishes the call screen, cancels
 * notification 2 and rewrites a private file. This is the same sequence EndCallListener runs,
 * without the audio reset and relabel.
 */
package com.app.optel.ui;

import android.content.Context;
import android.os.RemoteException;
import android.view.View;

import java.io.FileOutputStream;

class HangupListener implements View.OnClickListener {
    final InCallActivity22 activity;

    HangupListener(InCallActivity22 activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Hangup needs both a call and a service; finishing the call below always runs.
        if (activity.sipService != null && activity.currentCall != null) {
            try {
                activity.sipService.hangup(activity.currentCall.getCallId(), 0);
            } catch (RemoteException remoteexception) {
                remoteexception.printStackTrace();
            }
        }
        activity.finishCall();
        // Runs whether or not the hangup succeeded, so the notification is removed either way.
        activity.notificationManager.cancel(2);
        try {
            // The file is truncated to a single zero byte; any I/O error is swallowed.
            FileOutputStream fs = activity.openFileOutput("abc.txt", Context.MODE_PRIVATE);
            fs.write(0);
            fs.close();
        } catch (Exception ex) {
        }

    }

}
