/*
 * Opens the InCallMediaControl screen on tap, first making the media button unclickable so that
 * further taps on it have no effect.
 */
package com.app.optel.ui;

import android.content.Intent;
import android.view.View;

import com.app.optel.ui.incall.InCallMediaControl;

class MediaControlClickListener implements android.view.View.OnClickListener {
    final InCallActivity22 activity;

    MediaControlClickListener(InCallActivity22 activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.mediaButton.setClickable(false);
        activity.mediaButton.setText(" Media");
        Intent intent = new Intent(activity, InCallMediaControl.class);
        activity.startActivity(intent);
    }
}
