/*
 * Handles taps on the answer button, which has two modes chosen by its label. "Answer" answers the
 * current call and holds the other calls; any other label hides the dialpad and restores the call
 * controls. It works only through fields of InCallActivity22 and the static call state of
 * InCallCard. KeypadToggleListener sets the "Hide keypad" label that leads into the second branch.
 */
package com.app.optel.ui;

import android.os.RemoteException;
import android.view.View;

import com.app.optel.R;
import com.app.optel.api.SipCallSession;
import com.app.optel.ui.incall.InCallCard;
import com.app.optel.utils.AppLog;

class AnswerOrDialpadListener implements android.view.View.OnClickListener {
    final InCallActivity22 activity;

    AnswerOrDialpadListener(InCallActivity22 activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The label "Answer" selects answer mode; without a bound service this branch does
        // nothing.
        if (activity.answerButton.getText().toString().equals("Answer")) {
            if (activity.sipService != null) {
                AppLog.debug("InCallActivity", "Answer call " + activity.currentCall.getCallId());

                // Only answering an incoming call leads to holding the other calls.
                boolean holdOthers = activity.currentCall.isIncoming();
                try {
                    activity.sipService.answer(activity.currentCall.getCallId(), 200);
                } catch (RemoteException remoteexception) {
                    remoteexception.printStackTrace();
                    return;
                }
                if (holdOthers && activity.callsInfo != null) {
                    SipCallSession sipcallsession1[] = activity.callsInfo;
                    int i = sipcallsession1.length;
                    for (int j = 0; j < i; j++) {
                        SipCallSession j_sipcallsession = sipcallsession1[j];
                        // Another call is put on hold when its state is 5, it isn't already held
                        // locally, and its id differs from the answered call's id.
                        if (5 == j_sipcallsession.getCallState() && !j_sipcallsession.isLocalHeld() && j_sipcallsession.getCallId() != activity.currentCall.getCallId()) {
                            AppLog.debug("InCallActivity", "Hold call " + j_sipcallsession.getCallId());
                            try {
                                activity.sipService.hold(j_sipcallsession.getCallId());
                            } catch (RemoteException remoteexception1) {
                                remoteexception1.printStackTrace();
                            }
                        }
                    }
                }
                // The new label takes the button out of answer mode for later taps.
                activity.answerButton.setText(R.string.dialpad);
                activity.getResources().getDrawable(R.drawable.ic_in_call_touch_dialpad);
                activity.answerButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                activity.answerButton.setVisibility(View.GONE);
            }
        } else {
            // Dialpad mode only reverses the view change when the card's static call state is 5,
            // which is the same check KeypadToggleListener makes before showing the dialpad.
            if (InCallCard.callState == 5) {
                // The controls come back while the dialpad and the button hide.
                activity.controlsLayout.setVisibility(View.VISIBLE);
                activity.bottomLayout.setVisibility(View.VISIBLE);
                activity.dialPad.setVisibility(View.GONE);
                activity.answerButton.setVisibility(View.GONE);
            }
        }
    }
}
