/*
 * Thread that starts the SIP service, restricted to this app's package and naming HomeSIP as the
 * outgoing activity, then binds to it through HomeSIP.bindSipService. Because the service is
 * started and not only bound, it keeps running after an unbind.
 */
package com.app.optel.ui;

import android.content.ComponentName;
import android.content.Intent;

class SipServiceStarter extends Thread {
    final HomeSIP sip;

    SipServiceStarter(HomeSIP homesip, String s) {
		super(s);
		sip = homesip;
	}

	public void run() {
        Intent intent = new Intent("com.app.optel.service.SipService");
        intent.setPackage(sip.getPackageName());
        intent.putExtra("outgoing_activity", new ComponentName(sip, com.app.optel.ui.HomeSIP.class));
        sip.startService(intent);
        sip.bindSipService();
    }
}
