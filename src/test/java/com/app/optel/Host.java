/*
 * Robolectric test setup. start registers ContactsProviderStub under the contacts authority,
 * creates SipService, and hands its binder to any bindService call for that component. addContact
 * writes a contact row, and waitFor and idle advance the main looper.
 */
package com.app.optel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.os.Looper;
import android.provider.ContactsContract;

import com.app.optel.service.SipService;
import com.app.optel.stubs.ContactsProviderStub;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

// The host's part: the contacts stand-in, and SipService's binder as the one bindService hands out.
public class Host {
    public static SipService start() {
        Robolectric.setupContentProvider(ContactsProviderStub.class, ContactsContract.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        // setupService runs onCreate, so the receivers and the call log database exist before
        // anything binds.
        SipService service = Robolectric.setupService(SipService.class);
        // Without this mapping, a bindService call for SipService would find no binder to connect.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SipService.class), service.onBind(null));
        return service;
    }

    public static void addContact(String name, String number, boolean starred) {
        ContentValues values = new ContentValues();
        values.put("display_name", name);
        values.put("number", number);
        values.put("starred", starred ? 1 : 0);
        values.put("data15", new byte[] { 1, 2, 3 });
        RuntimeEnvironment.getApplication().getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, values);
    }

    // Runs the main looper, frames included, until the condition holds or five seconds pass.
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round idles 100 ms of looper time and sleeps 100 ms of real time. After 50 rounds
        // it returns quietly, so the caller must check the condition again.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
