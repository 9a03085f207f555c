/*
 * Screen holding a single seek bar that sets the voice call volume.
 */
package com.app.optel.ui.incall;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.widget.SeekBar;

public class InCallMediaControl extends Activity implements SeekBar.OnSeekBarChangeListener {
    private AudioManager audioManager;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        SeekBar volume = new SeekBar(this);
        // The range runs from 0 to the stream's maximum and starts at the current volume. Progress
        // is set before the listener is attached, so opening the screen changes nothing.
        volume.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL));
        volume.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
        volume.setOnSeekBarChangeListener(this);
        setContentView(volume);
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Applies every change, including ones the user didn't make. Flag 0 shows no system volume
        // UI.
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, progress, 0);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
