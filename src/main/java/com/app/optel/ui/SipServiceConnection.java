/*
 * Keeps HomeSIP's static sipService in step with the binding: it is set to the proxy from the
 * binder on connect and reset to null on disconnect, so code using it must check for null.
 */
package com.app.optel.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.app.optel.api.SipServiceStub;

class SipServiceConnection implements ServiceConnection {
	final HomeSIP sip;
	
    SipServiceConnection(HomeSIP homesip) {
        sip = homesip;
    }

    public void onServiceConnected(ComponentName componentname, IBinder ibinder) {
        HomeSIP.sipService = SipServiceStub.asInterface(ibinder);
    }

    public void onServiceDisconnected(ComponentName componenentname) {
        HomeSIP.sipService = null;
    }
}
