// Stand-in for Android's contacts provider (ContactsContract.AUTHORITY), which Robolectric lacks.
// The start example and the tests register it; it keeps the contacts inserted into it and answers
// PhoneLookup, Contacts with a selection, and a contact's photo. The app ships none.
package com.app.optel.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract.Contacts;

import java.util.List;

public class ContactsProviderStub extends ContentProvider {
    private SQLiteDatabase db;

    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT, number TEXT,"
                + " starred INTEGER DEFAULT 0, data15 BLOB)");
        return true;
    }

    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(Contacts.CONTENT_URI, db.insert("contacts", null, values));
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        // The stored number is matched exactly here, while the real PhoneLookup compares phone
        // numbers loosely.
        if (path.get(0).equals("phone_lookup"))
            return db.query("contacts", projection, "number=?", new String[] { path.get(1) }, null, null, null);
        if (path.size() == 3)
            return db.query("contacts", projection, "_id=?", new String[] { path.get(1) }, null, null, null);
        return db.query("contacts", projection, selection, selectionArgs, null, null, sortOrder);
    }

    public String getType(Uri uri) {
        return null;
    }

    /**
     * Deletes nothing and always returns 0, whereas the real contacts provider removes matching
     * rows and returns how many.
     */
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
