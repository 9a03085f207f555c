/*
 * Toggles the speaker based on the stored "speaker" preference. When it is true, the listener
 * restores the normal look, sets audio mode 5 on InCallCard and stores false; otherwise it sets
 * mode 4, stores true and shows the pressed look.
 */
package com.app.optel.ui;

import android.view.View;

import com.app.optel.R;

class SpeakerToggleListener implements android.view.View.OnClickListener {
    final InCallActivity22 activity;

    SpeakerToggleListener(InCallActivity22 activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The preference, not the button, holds the on/off state, so it must stay in step with the
        // audio mode set here.
        if (activity.prefs.getBoolean("speaker", false)) {
            InCallActivity22.speakerButton.setBackgroundResource(R.drawable.incall_normal);
            InCallActivity22.speakerButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.speaker_normal, 0, R.drawable.arrow_normal, 0);
            com.app.optel.ui.incall.InCallCard.setAudioMode(5);
            activity.prefs.setBoolean("speaker", false);
            InCallActivity22.speakerButton.setTextColor(activity.getResources().getColor(R.color.orange));
        } else {
            com.app.optel.ui.incall.InCallCard.setAudioMode(4);
            activity.prefs.setBoolean("speaker", true);
            InCallActivity22.speakerButton.setBackgroundResource(R.drawable.incall_pressed);
            InCallActivity22.speakerButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.speaker_hover, 0, R.drawable.arrow_hover, 0);
            InCallActivity22.speakerButton.setTextColor(activity.getResources().getColor(R.color.orange));
        }
    }
}
