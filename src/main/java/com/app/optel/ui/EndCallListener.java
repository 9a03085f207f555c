/*
 * Ends the current call on tap. It hangs the call up through the service, resets the audio mode
 * and speaker, finishes the call screen, cancels notification 2, and overwrites a private file
 * with a single zero byte.
 */
package com.app.optel.ui;

import android.content.Context;
import android.media.AudioManager;
import android.os.RemoteException;
import android.view.View;

import java.io.FileOutputStream;

class EndCallListener implements View.OnClickListener {
    final InCallActivity22 activity;

    EndCallListener(InCallActivity22 activity) {
        this.activity = activity;
    }

    public void onClick(View view) {

        // Only the hangup, audio reset and relabel need both a call and a service; the steps after
        // this block run in every case.
        if (activity.currentCall != null && activity.sipService != null)
            try {
                activity.sipService.hangup(activity.currentCall.getCallId(), 0);
                AudioManager audiomanager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                // The audio returns to normal mode with the speaker switched off.
                audiomanager.setMode(AudioManager.MODE_NORMAL);
                audiomanager.setSpeakerphoneOn(false);
                activity.endCallButton.setText("End Call");
            } catch (RemoteException remoteexception) {
                remoteexception.printStackTrace();
            }
        // Runs even if the hangup threw, because that exception is caught above.
        activity.finishCall();
        activity.notificationManager.cancel(2);
        try {
            // MODE_PRIVATE truncates "abc.txt", so afterwards it holds exactly one byte; any
            // failure here is ignored.
            FileOutputStream fs = activity.openFileOutput("abc.txt", Context.MODE_PRIVATE);
            fs.write(0);
            fs.close();
        } catch (Exception ex) {
        }

    }


}
