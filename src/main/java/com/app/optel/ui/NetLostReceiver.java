/*
 * On the "com.app.optel.NET_LOST" broadcast, hangs up the current call when a call and a service
 * exist, finishes the call screen, cancels notification 2, and truncates a private file to one
 * zero byte.
 */
package com.app.optel.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import java.io.FileOutputStream;

class NetLostReceiver extends BroadcastReceiver {
    final InCallActivity22 activity;

    NetLostReceiver(InCallActivity22 activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        try {
            // Any other action is ignored; a null action throws and is swallowed by the outer
            // catch.
            if (intent.getAction().equals("com.app.optel.NET_LOST")) {
                if (activity.sipService != null && activity.currentCall != null) {
                    try {
                        activity.sipService.hangup(activity.currentCall.getCallId(), 0);
                    } catch (RemoteException remoteexception) {
                        remoteexception.printStackTrace();
                    }
                }
                // The outer try swallows every exception, so a failure at any step silently skips
                // the steps after it.
                activity.finishCall();
                activity.notificationManager.cancel(2);
                FileOutputStream fs = activity.openFileOutput("abc.txt", Context.MODE_PRIVATE);
                fs.write(0);
                fs.close();

            }

        } catch (Exception e) {
        }
    }


}
