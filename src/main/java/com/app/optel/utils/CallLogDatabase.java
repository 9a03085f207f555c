/*
 * SQLite helper for calllog.db, schema version 1, which holds the call log table.
 */
package com.app.optel.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CallLogDatabase extends SQLiteOpenHelper {
    public static final String TABLE = "calllog";

    public CallLogDatabase(Context context) {
        super(context, "calllog.db", null, 1);
    }

    public void onCreate(SQLiteDatabase db) {
        // _id autoincrements, so ordering by _id DESC lists the newest rows first; it is also the
        // _id column that cursor adapters require.
        db.execSQL("CREATE TABLE calllog (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, type TEXT)");
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
