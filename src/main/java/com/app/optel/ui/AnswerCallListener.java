/*
 * Handles taps on the in-call answer button. When its label reads "Answer" and the SIP service is
 * bound, it answers the current call, puts the other active calls on hold, and then hides the
 * button and its label. All state lives on the shared InCallActivity22, whose fields are read and
 * written directly; without a bound service the tap does nothing.
 */
package com.app.optel.ui;

import android.os.RemoteException;
import android.view.View;

import com.app.optel.R;
import com.app.optel.api.SipCallSession;
import com.app.optel.utils.AppLog;

class AnswerCallListener implements android.view.View.OnClickListener {
    final InCallActivity22 activity;

    AnswerCallListener(InCallActivity22 activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The label text doubles as the mode flag, so the button only answers while it shows
        // exactly "Answer".
        if (activity.answerButton.getText().toString().equals("Answer") && activity.sipService != null) {
            AppLog.debug("InCallActivity", "Answer call " + activity.currentCall.getCallId());
            // Read before answering, so that only answering an incoming call leads to holding the
            // others.
            boolean holdOthers = activity.currentCall.isIncoming();
            try {
                activity.sipService.answer(activity.currentCall.getCallId(), 200);
            } catch (RemoteException remoteexception) {
                remoteexception.printStackTrace();
                // If answering fails, no call is held and the button keeps its label, so a later
                // tap can retry.
                return;
            }
            if (holdOthers && activity.callsInfo != null) {
                SipCallSession asipcallsession[] = activity.callsInfo;
                int i = asipcallsession.length;
                for (int j = 0; j < i; j++) {
                    SipCallSession sipcallsession = asipcallsession[j];
                    // Holds calls in state 5 that are not already held locally, and skips the call
                    // just answered by comparing call ids.
                    if (5 == sipcallsession.getCallState() && !sipcallsession.isLocalHeld() && sipcallsession.getCallId() != activity.currentCall.getCallId()) {
                        AppLog.debug("InCallActivity", "Hold call " + sipcallsession.getCallId());
                        try {
                            activity.sipService.hold(sipcallsession.getCallId());
                        } catch (RemoteException remoteexception1) {
                            // A failed hold is logged and the loop goes on to the next call.
                            remoteexception1.printStackTrace();
                        }
                    }
                }

            }
            // The new label fails the "Answer" check above, so later taps no longer answer.
            activity.answerButton.setText(R.string.dialpad);
            activity.getResources().getDrawable(R.drawable.ic_in_call_touch_dialpad);
            activity.answerButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // The button and its label disappear once the call is answered.
            activity.answerButton.setVisibility(View.GONE);
            InCallActivity22.answerLabel.setText("Answer");
            InCallActivity22.answerLabel.setVisibility(View.GONE);
        }
    }

}
