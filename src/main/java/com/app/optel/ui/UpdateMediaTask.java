/*
 * Runnable that saves the microphone mute and speaker state under the preference keys "microphone"
 * and "speaker". It asks the service for the state only when none is cached.
 */
package com.app.optel.ui;

import android.os.RemoteException;

import com.app.optel.utils.AppLog;

class UpdateMediaTask implements Runnable {
    final InCallActivity22 activity;

    UpdateMediaTask(InCallActivity22 activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            // An existing lastMediaState is never refreshed here.
            if (activity.lastMediaState == null)
                activity.lastMediaState = activity.sipService.getCurrentMediaState();
        } catch (RemoteException remoteexception) {
            // On failure it returns before touching the preferences, which stay as they were.
            AppLog.error("InCallActivity", "Can't get the media state ", remoteexception);
            return;
        }
        activity.prefs.setBoolean("microphone", activity.lastMediaState.isMicrophoneMute);
        activity.prefs.setBoolean("speaker", activity.lastMediaState.isSpeakerphoneOn);
    }
}
