/*
 * Connects the in-call activity to the SIP service. On connect it stores the service proxy, loads
 * the call list and posts call and media UI refreshes; on disconnect it clears the connection
 * flag, the call list and the proxy.
 */
package com.app.optel.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.app.optel.api.SipServiceStub;
import com.app.optel.utils.AppLog;

class InCallServiceConnection implements ServiceConnection {
    final InCallActivity22 activity;

    InCallServiceConnection(InCallActivity22 activity) {
        this.activity = activity;
    }

    public void onServiceConnected(ComponentName componentname, IBinder ibinder) {
        // The proxy is stored before getCalls, so it stays set even if that call fails.
        activity.sipService = SipServiceStub.asInterface(ibinder);
        try {
            activity.callsInfo = activity.sipService.getCalls();
            // The flag is set only after getCalls succeeds; if getCalls throws, the flag is left
            // as it was and no refresh is posted.
            activity.serviceConnected = true;
            activity.runOnUiThread(new UpdateCallsTask(activity));
            activity.runOnUiThread(new UpdateMediaTask(activity));
        } catch (RemoteException remoteexception) {
            AppLog.error("InCallActivity", "Can't get back the call", remoteexception);
        }
    }

    public void onServiceDisconnected(ComponentName componentname) {
        activity.serviceConnected = false;
        // callsInfo is cleared so the adapter lists no calls, and sipService so no listener calls
        // the dead binder.
        activity.callsInfo = null;
        activity.sipService = null;
    }
}
