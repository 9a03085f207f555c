/*
 * Card view with two text lines: the remote contact and a call state label. setCallState stores
 * the session and its state in static fields. Static setAudioMode passes a mode plus that last
 * session to the registered OnTriggerListener, so every card shares one session and one listener.
 */
package com.app.optel.ui.incall;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.optel.api.SipCallSession;

public class InCallCard extends LinearLayout {
    /**
     * Indexed by call state, so a state must lie in 0..6; for example, 6 shows "Disconnected".
     */
    private static final String[] STATES = { "", "Calling", "Incoming", "Early", "Connecting", "Confirmed", "Disconnected" };
    public static int callState;
    private static SipCallSession callSession;
    private static OnTriggerListener onTriggerListener;
    private final TextView remoteContact;
    private final TextView stateText;

    public interface OnTriggerListener {
        void onTrigger(int which, SipCallSession call);
    }

    public InCallCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        remoteContact = new TextView(context);
        addView(remoteContact);
        stateText = new TextView(context);
        addView(stateText);
    }

    public void setCallState(SipCallSession session) {
        // A null session leaves the card unchanged.
        if (session == null)
            return;
        callSession = session;
        callState = session.getCallState();
        remoteContact.setText(session.getRemoteContact());
        stateText.setText(STATES[callState]);
    }

    public void setOnTriggerListener(OnTriggerListener listener) {
        onTriggerListener = listener;
    }

    public static void setAudioMode(int mode) {
        if (onTriggerListener != null)
            onTriggerListener.onTrigger(mode, callSession);
    }
}
