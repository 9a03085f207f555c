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

    public boolean onItemLongClick(AdapterView adapterview, View view, int i, long l) {
        // Each row must contain both text views; a missing one throws here.
        String s = ((TextView) view.findViewById(R.id.textView_remote_type)).getText().toString();
        String s1 = ((TextView) view.findViewById(R.id.textView_remote_number)).getText().toString();
        CharSequence acharsequence[] = new CharSequence[2];
        acharsequence[0] = "Delete This Call";
        acharsequence[1] = "Delete All Calls";
        CharSequence acharsequence1[] = new CharSequence[3];
        acharsequence1[0] = "Delete This Call";
        acharsequence1[1] = "Delete All Calls";
        acharsequence1[2] = "Add to Contacts";
        CharSequence acharsequence2[] = null;
        // Type "no" adds an Add to Contacts option, while "yes" offers the delete options only;
        // any other value leaves the item list null.
        if (s.equals("no"))
            acharsequence2 = acharsequence1;
        else if (s.equals("yes"))
            acharsequence2 = acharsequence;
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        builder.setTitle("Make your selection");
        // The chosen action receives the number read from the pressed row.
        builder.setItems(acharsequence2, new CallLogItemActionListener(this, s1));
        AlertDialog alertdialog = builder.create();
        alertdialog.show();
        // Returning true consumes the long press, so no regular click follows.
        return true;
    }
}
