/*
 * Broadcasts the outgoing-unregister action with HomeSIP named as the outgoing activity, then
 * finishes the HomeSIP instance held by the owning ExitHandler.
 */
package com.app.optel.ui;

import android.content.ComponentName;
import android.content.Intent;

class OutgoingUnregisterTask implements Runnable {
    final ExitHandler owner;

    OutgoingUnregisterTask(ExitHandler handler) {
        owner = handler;
    }

    public void run() {
        Intent intent = new Intent("com.app.optel.service.ACTION_OUTGOING_UNREGISTER");
        intent.putExtra("outgoing_activity", new ComponentName(owner.sip, HomeSIP.class));
        owner.sip.sendBroadcast(intent);
        owner.sip.finish();
    }
}
