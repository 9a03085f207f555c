/*
 * Thin wrappers that pass a tag and message straight to android.util.Log at debug, warning and
 * error levels.
 */
package com.app.optel.utils;

import android.util.Log;

public class AppLog {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
