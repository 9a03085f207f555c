/*
 * Toggles microphone mute based on the stored "microphone" preference rather than the button's own
 * state. When the preference is false, it styles the button as pressed, mutes through the service
 * and stores true; when it is true, it reverses each of those steps. The preference is written
 * even when the service call throws, because that exception is only printed.
 */
package com.app.optel.ui;

import android.os.RemoteException;
import android.view.View;

import com.app.optel.R;

class MuteToggleListener implements android.view.View.OnClickListener {
    final InCallActivity22 activity;

    MuteToggleListener(InCallActivity22 activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // State 5 on the card re-enables the button; any other state leaves its enabled flag
        // unchanged.
        if (com.app.optel.ui.incall.InCallCard.callState == 5)
            InCallActivity22.muteButton.setEnabled(true);
        if (!activity.prefs.getBoolean("microphone", false)) {
            InCallActivity22.muteButton.setText(" Mute");
            InCallActivity22.muteButton.setBackgroundResource(R.drawable.incall_pressed);
            InCallActivity22.muteButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mute_hover, 0, R.drawable.arrow_hover, 0);
            InCallActivity22.muteButton.setTextColor(activity.getResources().getColor(R.color.orange));
            try {
                // sipService is called without a null check, so this branch needs the service to
                // be bound.
                activity.sipService.setMicrophoneMute(true);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            activity.prefs.setBoolean("microphone", true);
        } else {
            InCallActivity22.muteButton.setText(" Mute");
            InCallActivity22.muteButton.setBackgroundResource(R.drawable.incall_normal);
            InCallActivity22.muteButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mute_normal, 0, R.drawable.arrow_normal, 0);
            InCallActivity22.muteButton.setTextColor(activity.getResources().getColor(R.color.orange));
            try {
                activity.sipService.setMicrophoneMute(false);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            activity.prefs.setBoolean("microphone", false);
        }
    }
}
