/*
 * Robolectric tests for the call log and favorites screens. callLogs builds a fixed history: it
 * adds one contact, then rings and hangs up three calls through the bound ISipService before
 * launching CallLogsActivity. longPress fires the list's long-click listener and returns the
 * shadow of the options dialog that appears, and text reads one field of a shown row. The tests
 * check row contents, how many options each row offers, deleting one caller and then everything,
 * the add-contact intent, and the order of starred favorites.
 */
package com.app.optel.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.ContactsContract;
import android.widget.ListView;
import android.widget.TextView;

import com.app.optel.Host;
import com.app.optel.R;
import com.app.optel.api.ISipService;
import com.app.optel.service.SipService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CallLogsAndFavoritesTest {
    /**
     * Kept in a field so the add-to-contacts test can read the intents this activity started.
     */
    private CallLogsActivity activity;

    // Bob (1234) is a contact and 555 is not: two calls from 555, one from Bob.
    private ListView callLogs() throws Exception {
        SipService service = Host.start();
        Host.addContact("Bob", "1234", false);
        // The binder from onBind is cast and called in-process, so each hangup runs directly
        // inside the service.
        ISipService sip = (ISipService) service.onBind(null);
        String[] callers = { "sip:555@host", "\"Bob\" <sip:1234@host>", "sip:555@host" };
        for (int i = 0; i < callers.length; i++) {
            service.onIncomingCall(callers[i]);
            // Calls are assumed to get ids 1, 2, 3 in arrival order, so each call is hung up
            // before the next one rings.
            sip.hangup(i + 1, 0);
        }
        activity = Robolectric.buildActivity(CallLogsActivity.class).setup().get();
        Host.idle();
        return activity.getListView();
    }

    private ShadowAlertDialog longPress(ListView list, int position) {
        // This passes the row's view, position and item id, as a real long press would; the row
        // must already be laid out because getChildAt only sees shown children.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, list.getItemIdAtPosition(position));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * position is a child index of the ListView, not an adapter position.
     */
    private static String text(ListView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void hungUpCallsAreLoggedWithTheirContactType() throws Exception {
        ListView list = callLogs();
        assertEquals(3, list.getChildCount());
        // With callers 555, Bob, 555, row 1 is Bob's whichever way the log is sorted, so these
        // checks do not depend on ordering.
        assertEquals("1234", text(list, 1, R.id.textView_remote_number));
        assertEquals("yes", text(list, 1, R.id.textView_remote_type));
        assertEquals("555", text(list, 0, R.id.textView_remote_number));
        assertEquals("no", text(list, 0, R.id.textView_remote_type));
        // A known contact's row offers two options and an unknown number's row offers three; the
        // third one, index 2, is used below to add the number to contacts.
        assertEquals(2, longPress(list, 1).getItems().length);
        assertEquals(3, longPress(list, 0).getItems().length);
    }

    @Test
    public void deleteThisCallThenDeleteAllCalls() throws Exception {
        ListView list = callLogs();
        // Option 0 on a 555 row leaves only Bob's row, so it removes both calls from 555, not just
        // the pressed entry.
        longPress(list, 0).clickOnItem(0);
        Host.idle();
        assertEquals(1, list.getCount());
        assertEquals("1234", text(list, 0, R.id.textView_remote_number));
        // Option 1, here on Bob's two-option row, empties the whole log.
        longPress(list, 0).clickOnItem(1);
        Host.idle();
        assertEquals(0, list.getCount());
    }

    @Test
    public void addToContactsOpensTheInsertScreenWithTheNumber() throws Exception {
        ListView list = callLogs();
        longPress(list, 0).clickOnItem(2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, intent.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, intent.getData());
        // The extra carries the bare number, without the sip: prefix or host.
        assertEquals("555", intent.getStringExtra(ContactsContract.Intents.Insert.PHONE));
    }

    @Test
    public void favoritesListsStarredContactsIgnoringCase() {
        Host.start();
        Host.addContact("Bob", "1", true);
        Host.addContact("Carl", "2", false);
        Host.addContact("alice", "3", true);
        Favorites favorites = Robolectric.buildActivity(Favorites.class).setup().get();
        ListView list = favorites.getListView();
        // Carl is not starred and is left out. alice sorting before Bob shows a case-insensitive
        // order, since a plain comparison puts 'B' before 'a'.
        assertEquals(2, list.getCount());
        assertEquals("alice", list.getItemAtPosition(0));
        assertEquals("Bob", list.getItemAtPosition(1));
    }
}
