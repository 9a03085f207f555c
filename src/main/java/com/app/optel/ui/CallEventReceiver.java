/*
 * Receives service broadcasts for the in-call screen and turns them into UI work. A call change
 * reloads the call list, a media change stores the new media state when it differs from the last
 * one, and a SAS broadcast opens a confirmation dialog. Shared fields of InCallActivity22 are
 * written under its callMutex, and view updates are posted with runOnUiThread, so the receiver
 * itself only fetches data.
 */
package com.app.optel.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.app.optel.api.MediaState;
import com.app.optel.api.SipCallSession;
import com.app.optel.utils.AppLog;

class CallEventReceiver extends BroadcastReceiver {
    final InCallActivity22 activity;

    CallEventReceiver(InCallActivity22 activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        String s = intent.getAction();
        // Any other action falls through every branch and is ignored.
        if (s.equals("com.app.optel.service.CALL_CHANGED")) {
            if (activity.sipService != null) {
                try {
                    synchronized (activity.callMutex) {
                        // The array is replaced while holding callMutex, the same lock
                        // CallSessionAdapter takes when it reads the array.
                        activity.callsInfo = activity.sipService.getCalls();
                        activity.runOnUiThread(new UpdateCallsTask(activity));
                    }
                } catch (RemoteException remoteexception) {
                    AppLog.warn("InCallActivity", "Not able to retrieve calls");
                }
            }
        } else if (s.equals("com.app.optel.service.MEDIA_CHANGED")) {
            if (activity.sipService != null) {
                try {
                    MediaState mediastate = activity.sipService.getCurrentMediaState();
                    AppLog.debug("InCallActivity", "Media update ...." + mediastate.mode);
                    synchronized (activity.callMutex) {
                        // An unchanged media state is dropped, so repeated broadcasts don't post
                        // redundant UI updates.
                        if (!mediastate.equals(activity.lastMediaState)) {
                            activity.lastMediaState = mediastate;
                            activity.runOnUiThread(new UpdateMediaTask(activity));
                        }
                    }
                } catch (RemoteException remoteexception1) {
                    AppLog.error("InCallActivity", "Can't get the media state ", remoteexception1);
                }
            }
        } else if (s.equals("com.app.optel.service.SHOW_SAS")) {
            // The call and the SAS string come from the intent rather than the service, so this
            // branch runs even when sipService is null.
            SipCallSession sipcallsession = intent.getParcelableExtra("call_info");
            String s1 = intent.getStringExtra("android.intent.extra.SUBJECT");
            activity.runOnUiThread(new ZrtpConfirmDialog(activity, sipcallsession, s1));
        }
    }
}
