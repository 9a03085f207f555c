/*
 * Shows the display names of starred contacts in a plain text list, sorted by FavoritesComparator.
 * With no starred contacts, or no cursor, the list is empty.
 */
package com.app.optel.ui;

import android.app.ListActivity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.Contacts;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class Favorites extends ListActivity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> names = new ArrayList<String>();
        // STARRED is matched against the string "1", and only the display name column is read.
        Cursor cursor = getContentResolver().query(Contacts.CONTENT_URI, new String[] { Contacts.DISPLAY_NAME },
                Contacts.STARRED + "=?", new String[] { "1" }, null);
        while (cursor != null && cursor.moveToNext())
            names.add(cursor.getString(0));
        if (cursor != null)
            cursor.close();
        Collections.sort(names, new FavoritesComparator(this));
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }
}
