/*
 * On a long press in the call log, reads the row's type and number from its text views and shows a
 * dialog of actions. The number is passed to CallLogItemActionListener, which acts on the chosen
 * item.
 */
package com.app.optel.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.app.optel.R;

class CallLogLongClickListener implements AdapterView.OnItemLongClickListener {
    final CallLogsActivity activity;

    CallLogLongClickListener(CallLogsActivity activity) {
        this.activity = activity;
    }

    public boolean onItemLongClick(AdapterView<?> adapterview, View view, int i, long l) {
        String type = ((TextView) view.findViewById(R.id.textView_remote_type)).getText().toString();
        String number = ((TextView) view.findViewById(R.id.textView_remote_number)).getText().toString();
        CharSequence[] deleteItems = { "Delete This Call", "Delete All Calls" };
        CharSequence[] contactItems = { "Delete This Call", "Delete All Calls", "Add to Contacts" };
        CharSequence[] items = null;
        // Type "no" adds "Add to Contacts" to the two delete items, type "yes" gives only the
        // delete items, and any other type leaves items null.
        if (type.equals("no"))
            items = contactItems;
        else if (type.equals("yes"))
            items = deleteItems;
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        builder.setTitle("Make your selection");
        builder.setItems(items, new CallLogItemActionListener(this, number));
        AlertDialog alertdialog = builder.create();
        alertdialog.show();
        // Returning true consumes the long press.
        return true;
    }
}
