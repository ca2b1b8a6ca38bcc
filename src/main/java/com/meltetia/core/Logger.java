/*
 * Wraps android.util.Log so that every message is written under one fixed tag.
 */
package com.meltetia.core;

import android.util.Log;

public class Logger {

    private static final String TAG = "newcreate-sdk";

    /**
     * Only stored and returned by isDebug; the log methods below write regardless of its value.
     */
    private static boolean debug = false;

    public static void setDebug(boolean flag) {
        debug = flag;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }


}
