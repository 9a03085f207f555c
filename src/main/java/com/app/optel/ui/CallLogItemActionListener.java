/*
 * Dialog click handler for a call log row. It either deletes rows or opens the contacts editor
 * prefilled with the row's number, and after a delete it reloads the list through the activity it
 * reaches via owner.
 */
package com.app.optel.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract;

import com.app.optel.utils.CallLogDatabase;

class CallLogItemActionListener implements DialogInterface.OnClickListener {
    final CallLogLongClickListener owner;
    private final String number;

    CallLogItemActionListener(CallLogLongClickListener owner, String number) {
        this.owner = owner;
        this.number = number;
    }

    // 0 Delete This Call, 1 Delete All Calls, 2 Add to Contacts.
    public void onClick(DialogInterface dialog, int which) {
        CallLogsActivity activity = owner.activity;
        if (which == 2) {
            Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, number);
            activity.startActivity(intent);
        } else {
            // Choice 0 deletes every row holding this number, because rows are matched by number
            // rather than by _id. Choice 1 passes a null where clause, which empties the table.
            activity.database.getWritableDatabase().delete(CallLogDatabase.TABLE, which == 0 ? "number=?" : null,
                    which == 0 ? new String[] { number } : null);
            activity.showCalls();
        }
    }
}
