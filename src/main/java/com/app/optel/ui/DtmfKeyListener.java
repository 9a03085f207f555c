/*
 * Sends a DTMF tone for a tapped dialpad key to the current call through the SIP service; the
 * key's tag holds the tone as an integer.
 */
package com.app.optel.ui;

import android.os.RemoteException;
import android.view.View;

import com.app.optel.utils.AppLog;

class DtmfKeyListener implements View.OnClickListener {
    final InCallActivity22 activity;

    DtmfKeyListener(InCallActivity22 activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The tag must be an integer string; otherwise parseInt throws NumberFormatException.
        int tag = Integer.parseInt(view.getTag().toString());
        // Feedback is given even when no tone can be sent.
        activity.dialFeedback.giveFeedback();
        // A call id of -1 skips sending, as does an unbound service.
        if (activity.sipService != null && activity.currentCall.getCallId() != -1) {
            try {
                activity.sipService.sendDtmf(activity.currentCall.getCallId(), tag);
                activity.toneHandler.onToneSent(1);
                return;
            } catch (RemoteException e) {
                AppLog.error("InCallActivity", "Was not able to send dtmf tone", e);
            }
        }
    }
}
