/*
 * Lists call log rows newest first, showing the number and the contact flag. showCalls requeries
 * and swaps in a new cursor; long clicks go to CallLogLongClickListener.
 */
package com.app.optel.ui;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.SimpleCursorAdapter;

import com.app.optel.R;
import com.app.optel.utils.CallLogDatabase;

public class CallLogsActivity extends ListActivity {
    CallLogDatabase database;
    private SimpleCursorAdapter adapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        database = new CallLogDatabase(this);
        // Starts with no cursor. The null projection in showCalls keeps _id, which the adapter
        // needs.
        adapter = new SimpleCursorAdapter(this, R.layout.call_log_row, null, new String[] { "number", "type" },
                new int[] { R.id.textView_remote_number, R.id.textView_remote_type }, 0);
        setListAdapter(adapter);
        getListView().setOnItemLongClickListener(new CallLogLongClickListener(this));
        showCalls();
    }

    protected void onDestroy() {
        // Closes the current cursor before the database it reads from.
        adapter.changeCursor(null);
        database.close();
        super.onDestroy();
    }

    void showCalls() {
        // changeCursor closes the previous cursor, so repeated reloads don't leak.
        adapter.changeCursor(database.getReadableDatabase().query(CallLogDatabase.TABLE, null, null, null, null, null, "_id DESC"));
    }
}
