/*
 * Value snapshot of audio routing (mode, microphone mute, speakerphone) whose equals and hashCode
 * both compare all three fields.
 */
package com.app.optel.api;

public class MediaState {
    public int mode;
    public boolean isMicrophoneMute;
    public boolean isSpeakerphoneOn;

    public boolean equals(Object obj) {
        if (!(obj instanceof MediaState))
            return false;
        MediaState other = (MediaState) obj;
        return mode == other.mode && isMicrophoneMute == other.isMicrophoneMute && isSpeakerphoneOn == other.isSpeakerphoneOn;
    }

    public int hashCode() {
        // Packs the fields so equal states hash alike; for example, mode 2, muted, speaker off
        // gives 2*4+2+0 = 10.
        return mode * 4 + (isMicrophoneMute ? 2 : 0) + (isSpeakerphoneOn ? 1 : 0);
    }
}
