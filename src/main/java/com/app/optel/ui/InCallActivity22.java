/*
 * In-call screen. onCreate wires the call buttons and a twelve-key dial pad, sets up the two call
 * list adapters, listens for the service's call, media, SAS and network-lost broadcasts, and binds
 * SipService. Helper tasks and listeners reach back into its package-visible fields, such as
 * sipService, lastMediaState and the adapters. finishCall schedules QuitTimerTask,
 * loadContactPhoto and scaleBitmap prepare a caller photo, and onTrigger switches the
 * speakerphone.
 */
package com.app.optel.ui;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.PhoneLookup;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.app.optel.R;
import com.app.optel.api.ISipService;
import com.app.optel.api.MediaState;
import com.app.optel.api.SipCallSession;
import com.app.optel.ui.incall.InCallCard;
import com.app.optel.utils.PreferencesWrapper;

import java.io.InputStream;
import java.util.Timer;

public class InCallActivity22 extends Activity implements InCallCard.OnTriggerListener {
    /**
     * Milliseconds finishCall waits before running QuitTimerTask.
     */
    static final long QUIT_DELAY = 3000L;
    /**
     * These views are static, so all instances share them, and each onCreate points them at the
     * newest layout.
     */
    static TextView answerLabel;
    static ToggleButton bluetoothButton;
    static Button keypadButton;
    static Button muteButton;
    static Button speakerButton;
    static ImageView contactPhoto;
    Button answerButton;
    Button mediaButton;
    Button endCallButton;
    View controlsLayout;
    View bottomLayout;
    ViewGroup dialPad;
    ISipService sipService;
    boolean serviceConnected;
    SipCallSession currentCall;
    SipCallSession[] callsInfo;
    final Object callMutex = new Object();
    MediaState lastMediaState;
    PreferencesWrapper prefs;
    NotificationManager notificationManager;
    DialingFeedback dialFeedback;
    ToneHandler toneHandler;
    CallSessionAdapter callsAdapter;
    CallSessionAdapter heldCallsAdapter;
    private final CallEventReceiver callEventReceiver = new CallEventReceiver(this);
    private final NetLostReceiver netLostReceiver = new NetLostReceiver(this);
    private final InCallServiceConnection connection = new InCallServiceConnection(this);

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.incall);
        prefs = new PreferencesWrapper(this);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        dialFeedback = new DialingFeedback(this);
        toneHandler = new ToneHandler();
        contactPhoto = findViewById(R.id.contactPhoto);
        controlsLayout = findViewById(R.id.controlsLayout);
        bottomLayout = findViewById(R.id.bottomLayout);
        dialPad = findViewById(R.id.dialPad);
        answerButton = wire(R.id.answerButton, new AnswerOrDialpadListener(this));
        answerLabel = wire(R.id.answerLabel, new AnswerCallListener(this));
        keypadButton = wire(R.id.keypadButton, new KeypadToggleListener(this));
        muteButton = wire(R.id.muteButton, new MuteToggleListener(this));
        speakerButton = wire(R.id.speakerButton, new SpeakerToggleListener(this));
        bluetoothButton = wire(R.id.bluetoothButton, new BluetoothToggleListener(this));
        mediaButton = wire(R.id.mediaButton, new MediaControlClickListener(this));
        endCallButton = wire(R.id.endCallButton, new EndCallListener(this));
        wire(R.id.hangupButton, new HangupListener(this));
        // KEYCODE_0 through KEYCODE_POUND runs from 7 to 18, which makes twelve keys. Each tag
        // keeps the key code, and a digit label is the code minus KEYCODE_0, so 12 gives "5".
        for (int code = KeyEvent.KEYCODE_0; code <= KeyEvent.KEYCODE_POUND; code++) {
            Button key = new Button(this);
            key.setTag(code);
            key.setText(code == KeyEvent.KEYCODE_STAR ? "*" : code == KeyEvent.KEYCODE_POUND ? "#" : String.valueOf(code - KeyEvent.KEYCODE_0));
            key.setOnClickListener(new DtmfKeyListener(this));
            dialPad.addView(key);
        }
        callsAdapter = new CallSessionAdapter(this, true);
        ((ListView) findViewById(R.id.calls)).setAdapter(callsAdapter);
        heldCallsAdapter = new CallSessionAdapter(this, false);
        ((ListView) findViewById(R.id.heldCalls)).setAdapter(heldCallsAdapter);
        // These three actions, together with NET_LOST, are the broadcasts SipService sends.
        IntentFilter filter = new IntentFilter("com.app.optel.service.CALL_CHANGED");
        filter.addAction("com.app.optel.service.MEDIA_CHANGED");
        filter.addAction("com.app.optel.service.SHOW_SAS");
        registerReceiver(callEventReceiver, filter);
        registerReceiver(netLostReceiver, new IntentFilter("com.app.optel.NET_LOST"));
        // BIND_AUTO_CREATE starts SipService if it isn't already running.
        bindService(new Intent("com.app.optel.service.SipService").setPackage(getPackageName()), connection, BIND_AUTO_CREATE);
    }

    /**
     * T is inferred from the assignment target, so a view of a different type fails there with
     * ClassCastException.
     */
    private <T extends View> T wire(int id, View.OnClickListener listener) {
        T view = findViewById(id);
        view.setOnClickListener(listener);
        return view;
    }

    protected void onResume() {
        super.onResume();
        // Re-enabled every time the activity returns to the foreground.
        mediaButton.setClickable(true);
    }

    protected void onDestroy() {
        // Undoes the registrations and the binding made in onCreate.
        unregisterReceiver(callEventReceiver);
        unregisterReceiver(netLostReceiver);
        unbindService(connection);
        super.onDestroy();
    }

    void finishCall() {
        // The Timer is a daemon, so its thread doesn't keep the process alive; each call starts a
        // new Timer.
        new Timer(true).schedule(new QuitTimerTask(this), QUIT_DELAY);
    }

    Bitmap loadContactPhoto(String number) {
        ContentResolver resolver = getContentResolver();
        // Looks up the number in contacts; the first match's id leads to that contact's photo
        // stream. Returns null when there is no match or no photo.
        Cursor cursor = resolver.query(Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                new String[] { PhoneLookup._ID }, null, null, null);
        InputStream photo = null;
        if (cursor != null && cursor.moveToFirst())
            photo = Contacts.openContactPhotoInputStream(resolver, ContentUris.withAppendedId(Contacts.CONTENT_URI, cursor.getLong(0)));
        if (cursor != null)
            cursor.close();
        return photo == null ? null : BitmapFactory.decodeStream(photo);
    }

    static Bitmap scaleBitmap(Bitmap bitmap, int size) {
        // Width becomes size and height keeps the aspect ratio, using integer division: a 200x100
        // bitmap at size 100 becomes 100x50.
        return Bitmap.createScaledBitmap(bitmap, size, size * bitmap.getHeight() / bitmap.getWidth(), true);
    }

    public void onTrigger(int which, SipCallSession call) {
        // 4 turns the speaker on, 5 turns it off.
        ((AudioManager) getSystemService(AUDIO_SERVICE)).setSpeakerphoneOn(which == 4);
    }
}
