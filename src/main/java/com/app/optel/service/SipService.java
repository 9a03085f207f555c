/*
 * Bound service that owns the call table and the audio helpers behind ISipService. Each binder
 * method changes a session, then broadcasts CALL_CHANGED or MEDIA_CHANGED so InCallActivity22 can
 * refresh. onIncomingCall adds a session and opens the in-call screen, onZrtpSas forwards a short
 * authentication string, and hangup writes a call log row. Loss of connectivity is rebroadcast as
 * NET_LOST, and the unregister action stops the service.
 */
package com.app.optel.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.IBinder;
import android.provider.ContactsContract.PhoneLookup;
import android.view.KeyEvent;

import com.app.optel.api.MediaState;
import com.app.optel.api.NumberUtils;
import com.app.optel.api.SipCallSession;
import com.app.optel.api.SipServiceStub;
import com.app.optel.ui.InCallActivity22;
import com.app.optel.utils.CallLogDatabase;

import java.util.LinkedHashMap;

// The SIP stack, absent here, enters through onIncomingCall and onZrtpSas.
public class SipService extends Service {
    /**
     * Keyed by callId, and insertion order makes getCalls list the oldest call first. Hung-up
     * calls stay in the map with state 6.
     */
    private final LinkedHashMap<Integer, SipCallSession> calls = new LinkedHashMap<Integer, SipCallSession>();
    /**
     * onIncomingCall pre-increments this, so the first call gets id 1.
     */
    private int lastCallId;
    private AudioManager audioManager;
    private ToneGenerator toneGenerator;
    private CallLogDatabase callLog;

    /**
     * Registered in onCreate for connectivity changes and the unregister action. Any action other
     * than a connectivity change stops the service.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                // Only a change that leaves no active network is rebroadcast; regaining
                // connectivity sends nothing.
                if (((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo() == null)
                    sendBroadcast(new Intent("com.app.optel.NET_LOST"));
            } else {
                stopSelf();
            }
        }
    };

    private final SipServiceStub binder = new SipServiceStub() {
        public SipCallSession[] getCalls() {
            // Copies the values into a new array, so callers can't change the map through it.
            return calls.values().toArray(new SipCallSession[0]);
        }

        public MediaState getCurrentMediaState() {
            // Built fresh from AudioManager on every call and never cached here.
            MediaState state = new MediaState();
            state.mode = audioManager.getMode();
            state.isMicrophoneMute = audioManager.isMicrophoneMute();
            state.isSpeakerphoneOn = audioManager.isSpeakerphoneOn();
            return state;
        }

        public void answer(int callId, int code) {
            // 5 is the state InCallCard shows as "Confirmed".
            calls.get(callId).callState = 5;
            callChanged();
        }

        public void hold(int callId) {
            calls.get(callId).localHeld = true;
            callChanged();
        }

        public void hangup(int callId, int code) {
            SipCallSession call = calls.get(callId);
            call.callState = 6;
            // Logs before broadcasting, using the number NumberUtils extracts from the contact;
            // "sip:1234@host" is logged as "1234".
            logCall(NumberUtils.extractNumber(call.remoteContact));
            callChanged();
        }

        public void confirmSas(int callId) {
            calls.get(callId).sasConfirmed = true;
            callChanged();
        }

        public void setMicrophoneMute(boolean on) {
            audioManager.setMicrophoneMute(on);
            sendBroadcast(new Intent("com.app.optel.service.MEDIA_CHANGED"));
        }

        // Example: KEYCODE_2 (9) gives TONE_DTMF_0 + 2, the tone for 2. Each tone lasts 150 ms.
        public void sendDtmf(int callId, int keyCode) {
            // KEYCODE_0..9, STAR, POUND (7..18) run in the same order as TONE_DTMF_0..9, S, P.
            toneGenerator.startTone(ToneGenerator.TONE_DTMF_0 + keyCode - KeyEvent.KEYCODE_0, 150);
        }
    };

    public void onCreate() {
        super.onCreate();
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // One generator on the voice call stream at volume 80 of 100, shared by every sendDtmf
        // call and released in onDestroy.
        toneGenerator = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, 80);
        callLog = new CallLogDatabase(this);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("com.app.optel.service.ACTION_OUTGOING_UNREGISTER");
        registerReceiver(receiver, filter);
    }

    public void onDestroy() {
        // Undoes the registration made in onCreate; skipping it would leak the receiver.
        unregisterReceiver(receiver);
        toneGenerator.release();
        callLog.close();
        super.onDestroy();
    }

    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void onIncomingCall(String remoteContact) {
        SipCallSession call = new SipCallSession();
        call.callId = ++lastCallId;
        // State 2 is the one InCallCard labels "Incoming".
        call.callState = 2;
        call.incoming = true;
        call.remoteContact = remoteContact;
        calls.put(call.callId, call);
        // The fixed id 2 means each new incoming call replaces the previous notification.
        Notification notification = new Notification.Builder(this).setSmallIcon(android.R.drawable.sym_call_incoming)
                .setContentTitle("Incoming call").setContentText(remoteContact).build();
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(2, notification);
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a Service context.
        startActivity(new Intent(this, InCallActivity22.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // Sent after the call is stored, so a receiver that calls getCalls sees it.
        callChanged();
    }

    public void onZrtpSas(int callId, String sas) {
        Intent intent = new Intent("com.app.optel.service.SHOW_SAS");
        // The session goes out as a Parcelable snapshot, so later changes to the stored call don't
        // reach the receiver.
        intent.putExtra("call_info", calls.get(callId));
        intent.putExtra(Intent.EXTRA_SUBJECT, sas);
        sendBroadcast(intent);
    }

    private void callChanged() {
        sendBroadcast(new Intent("com.app.optel.service.CALL_CHANGED"));
    }

    /**
     * Sets type to "yes" when the contacts provider matches the number and "no" otherwise; an
     * unknown 5678 becomes the row (5678, "no").
     */
    private void logCall(String number) {
        Cursor cursor = getContentResolver().query(Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                new String[] { PhoneLookup._ID }, null, null, null);
        ContentValues values = new ContentValues();
        values.put("number", number);
        values.put("type", cursor != null && cursor.moveToFirst() ? "yes" : "no");
        // The cursor is closed before the insert, and only when the query returned one.
        if (cursor != null)
            cursor.close();
        callLog.getWritableDatabase().insert(CallLogDatabase.TABLE, null, values);
    }
}
