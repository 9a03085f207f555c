/*
 * Robolectric tests for the in-call screen InCallActivity22. setUp starts the service and binds it
 * in-process. incomingCall then makes the service report a call, takes the activity intent the
 * service started, and builds the screen from that intent, so the screen opens just as it would
 * for a real ringing call. Tests press the screen's buttons and dial pad, or push events from the
 * service and the network, then check call sessions, AudioManager and notification state,
 * preferences and dialogs. assertCallEnded holds the shared checks for the three ways of ending a
 * call, including the delayed close.
 */
package com.app.optel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.optel.Host;
import com.app.optel.R;
import com.app.optel.api.ISipService;
import com.app.optel.api.SipCallSession;
import com.app.optel.service.SipService;
import com.app.optel.ui.incall.InCallCard;
import com.app.optel.ui.incall.InCallMediaControl;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToneGenerator;

@RunWith(RobolectricTestRunner.class)
public class InCallActivity22Test {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadowed system services used to read the audio and notification state that the activity
     * changes.
     */
    private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private SipService service;
    private ISipService sip;
    /**
     * The controller is kept so a test can drive pause and resume on the same activity.
     */
    private ActivityController<InCallActivity22> controller;

    @Before
    public void setUp() {
        service = Host.start();
        sip = (ISipService) service.onBind(null);
    }

    // An incoming call from the stack opens the screen, which binds the service.
    private InCallActivity22 incomingCall(String remoteContact) {
        service.onIncomingCall(remoteContact);
        // The intent the service started for the ringing call; building from it passes along its
        // extras.
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(InCallActivity22.class, intent).setup();
        Host.idle();
        return controller.get();
    }

    private SipCallSession call(int callId) throws Exception {
        // Call ids start at 1 and the array at 0, so call(1) is getCalls()[0]. This requires
        // sessions to be listed in id order.
        return sip.getCalls()[callId - 1];
    }

    private static ListView list(InCallActivity22 activity, int id) {
        return activity.findViewById(id);
    }

    private void assertCallEnded(InCallActivity22 activity) throws Exception {
        Host.idle();
        assertEquals(6, call(1).getCallState());
        // Notification 2 is the one that the first test sees posted while the call rings; it must
        // be gone once the call ends.
        assertNull(shadowOf(notifications).getNotification(2));
        // The screen must stay open right after the hang-up and close only after QUIT_DELAY. The
        // sleep waits real time, with a 500 ms margin over that delay.
        assertFalse(activity.isFinishing());
        Thread.sleep(InCallActivity22.QUIT_DELAY + 500);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void incomingCallShowsCardAndContactPhoto() throws Exception {
        Host.addContact("Bob", "1234", false);
        // The remote contact's number 1234 matches the contact added just above, which is where
        // the photo comes from.
        InCallActivity22 activity = incomingCall("\"Bob\" <sip:1234@host>");
        assertNotNull(shadowOf(notifications).getNotification(2));
        assertEquals(1, list(activity, R.id.calls).getChildCount());
        assertEquals(0, list(activity, R.id.heldCalls).getCount());
        InCallCard card = (InCallCard) list(activity, R.id.calls).getChildAt(0);
        // Child 0 of the card shows the remote contact string exactly as received, display name
        // and angle brackets included; child 1 shows the state text.
        assertEquals("\"Bob\" <sip:1234@host>", ((TextView) card.getChildAt(0)).getText().toString());
        assertEquals("Incoming", ((TextView) card.getChildAt(1)).getText().toString());
        // contactPhoto is a static field, so it is read through the class rather than the activity
        // instance.
        assertNotNull(InCallActivity22.contactPhoto.getDrawable());
    }

    @Test
    public void answerConfirmsTheCallAndHoldsTheOtherConfirmedOne() throws Exception {
        // Call 1 is answered through the binder before the screen exists, so only call 2 is
        // answered through the screen.
        service.onIncomingCall("sip:1000@host");
        sip.answer(1, 200);
        InCallActivity22 activity = incomingCall("sip:2000@host");
        activity.answerButton.performClick();
        Host.idle();
        assertEquals(5, call(2).getCallState());
        // Answering call 2 puts call 1 on local hold, which splits the lists into one active call
        // and one held call.
        assertTrue(call(1).isLocalHeld());
        assertEquals(View.GONE, activity.answerButton.getVisibility());
        assertEquals(1, list(activity, R.id.calls).getCount());
        assertEquals(1, list(activity, R.id.heldCalls).getCount());
    }

    @Test
    public void keypadOpensOnlyOnceAnsweredAndHidesAgain() throws Exception {
        InCallActivity22 activity = incomingCall("sip:1000@host");
        // Before the call is answered the keypad button has no effect, and the dial pad stays
        // GONE.
        InCallActivity22.keypadButton.performClick();
        assertEquals(View.GONE, activity.dialPad.getVisibility());
        // answerLabel also answers the call, and it hides itself afterwards.
        InCallActivity22.answerLabel.performClick();
        Host.idle();
        assertEquals(View.GONE, InCallActivity22.answerLabel.getVisibility());
        InCallActivity22.keypadButton.performClick();
        assertEquals(View.VISIBLE, activity.dialPad.getVisibility());
        assertEquals(View.GONE, activity.controlsLayout.getVisibility());
        // While the keypad is shown, answerButton becomes a "Hide keypad" button, and clicking it
        // restores the controls.
        assertEquals("Hide keypad", activity.answerButton.getText().toString());
        activity.answerButton.performClick();
        assertEquals(View.GONE, activity.dialPad.getVisibility());
        assertEquals(View.VISIBLE, activity.controlsLayout.getVisibility());
    }

    @Test
    public void dialpadKeysSendTheirDtmfTones() throws Exception {
        InCallActivity22 activity = incomingCall("sip:1000@host");
        // These are child indices of the dial pad: 1, 10 and 11 play DTMF 1, star (TONE_DTMF_S)
        // and pound (TONE_DTMF_P).
        int[] keys = { 1, 10, 11 };
        for (int key : keys)
            activity.dialPad.getChildAt(key).performClick();
        // The played-tone list only grows, so only its last three entries are checked, and any
        // tone played before the clicks does not matter.
        List<ShadowToneGenerator.Tone> tones = ShadowToneGenerator.getPlayedTones();
        assertEquals(ToneGenerator.TONE_DTMF_1, tones.get(tones.size() - 3).type());
        assertEquals(ToneGenerator.TONE_DTMF_S, tones.get(tones.size() - 2).type());
        assertEquals(ToneGenerator.TONE_DTMF_P, tones.get(tones.size() - 1).type());
    }

    @Test
    public void muteTogglesThePreferenceAndTheMicrophone() throws Exception {
        InCallActivity22 activity = incomingCall("sip:1000@host");
        InCallActivity22.muteButton.performClick();
        Host.idle();
        assertTrue(activity.prefs.getBoolean("microphone", false));
        assertTrue(audio.isMicrophoneMute());
        InCallActivity22.muteButton.performClick();
        Host.idle();
        // A default of true here, and of false above, proves the key was actually written, not
        // merely missing.
        assertFalse(activity.prefs.getBoolean("microphone", true));
        assertFalse(audio.isMicrophoneMute());
    }

    @Test
    public void speakerTogglesThePreferenceAndTheSpeakerphone() throws Exception {
        InCallActivity22 activity = incomingCall("sip:1000@host");
        InCallActivity22.speakerButton.performClick();
        assertTrue(activity.prefs.getBoolean("speaker", false));
        assertTrue(audio.isSpeakerphoneOn());
        InCallActivity22.speakerButton.performClick();
        assertFalse(activity.prefs.getBoolean("speaker", true));
        assertFalse(audio.isSpeakerphoneOn());
    }

    @Test
    public void bluetoothButtonChangesItsLook() throws Exception {
        incomingCall("sip:1000@host");
        InCallActivity22.bluetoothButton.performClick();
        assertTrue(InCallActivity22.bluetoothButton.isChecked());
        // The pressed and normal looks are told apart by the resource the background drawable was
        // created from.
        assertEquals(R.drawable.incall_pressed, shadowOf(InCallActivity22.bluetoothButton.getBackground()).getCreatedFromResId());
        InCallActivity22.bluetoothButton.performClick();
        assertEquals(R.drawable.incall_normal, shadowOf(InCallActivity22.bluetoothButton.getBackground()).getCreatedFromResId());
    }

    @Test
    public void mediaButtonOpensVolumeControlAndIsClickableOnResume() throws Exception {
        InCallActivity22 activity = incomingCall("sip:1000@host");
        activity.mediaButton.performClick();
        // The button stays unclickable after opening the volume screen, and the pause-resume cycle
        // below makes it clickable again.
        assertFalse(activity.mediaButton.isClickable());
        Intent media = shadowOf(activity).getNextStartedActivity();
        assertEquals(InCallMediaControl.class.getName(), media.getComponent().getClassName());
        controller.pause().resume();
        assertTrue(activity.mediaButton.isClickable());
        // The volume screen is built from the intent just started; setting progress 2 on its first
        // child gives a voice-call volume of 2, so progress maps one-to-one to volume.
        ViewGroup content = Robolectric.buildActivity(InCallMediaControl.class, media).setup().get().findViewById(android.R.id.content);
        ((SeekBar) content.getChildAt(0)).setProgress(2);
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
    }

    @Test
    public void endCallHangsUpAndClosesAfterTheTimer() throws Exception {
        InCallActivity22 activity = incomingCall("sip:1000@host");
        // The mode is set to IN_CALL first, so the NORMAL check below proves that ending the call
        // reset it.
        audio.setMode(AudioManager.MODE_IN_CALL);
        activity.endCallButton.performClick();
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertCallEnded(activity);
    }

    @Test
    public void hangupButtonHangsUpAndClosesAfterTheTimer() throws Exception {
        InCallActivity22 activity = incomingCall("sip:1000@host");
        activity.findViewById(R.id.hangupButton).performClick();
        assertCallEnded(activity);
    }

    @Test
    public void lostNetworkEndsTheCall() throws Exception {
        InCallActivity22 activity = incomingCall("sip:1000@host");
        // Removing the network and then broadcasting CONNECTIVITY_ACTION is enough for the open
        // screen to end the call.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertCallEnded(activity);
    }

    @Test
    public void serviceChangesRefreshCallsAndMediaPreferences() throws Exception {
        InCallActivity22 activity = incomingCall("sip:1000@host");
        // A second call and a mute change made on the service side show up in the open screen's
        // list and in its microphone preference, without any click.
        service.onIncomingCall("sip:2000@host");
        sip.setMicrophoneMute(true);
        Host.idle();
        assertEquals(2, list(activity, R.id.calls).getCount());
        assertTrue(activity.prefs.getBoolean("microphone", false));
    }

    @Test
    public void zrtpDialogConfirmsTheSasOnYesOnly() throws Exception {
        incomingCall("sip:1000@host");
        service.onZrtpSas(1, "abcd");
        Host.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you confirm the SAS : abcd", shadowOf(dialog).getMessage().toString());
        // Answering No leaves the call's SAS unconfirmed, and the SAS must be sent again to get a
        // new dialog; only the positive button sets sasConfirmed.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Host.idle();
        assertFalse(call(1).sasConfirmed);
        service.onZrtpSas(1, "abcd");
        Host.idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertTrue(call(1).sasConfirmed);
    }
}
