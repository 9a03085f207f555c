/*
 * Shows the in-call dialpad in place of the controls when the card's static call state is 5. The
 * answer button becomes a "Hide keypad" button, which AnswerOrDialpadListener reverses.
 */
package com.app.optel.ui;

import android.view.View;

class KeypadToggleListener implements android.view.View.OnClickListener {
    final InCallActivity22 activity;

    KeypadToggleListener(InCallActivity22 activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The label is reset on every tap, even when the state check fails.
        InCallActivity22.keypadButton.setText(" Keypad");
        if (com.app.optel.ui.incall.InCallCard.callState == 5) {
            activity.controlsLayout.setVisibility(View.GONE);
            activity.dialPad.setVisibility(View.VISIBLE);
            activity.bottomLayout.setVisibility(View.VISIBLE);
            activity.answerButton.setVisibility(View.VISIBLE);
            activity.answerButton.setText("Hide keypad");
        }

    }
}
