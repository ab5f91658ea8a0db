/*
 * The SDK's log, under one tag.
 */
package com.velvaro.sys.sdk.utils;

import android.util.Log;

public class SCCLogger {
    /**
     * All three levels log under "SCC", so filtering logcat on that one tag shows every SDK
     * message.
     */
    private static final String TAG = "SCC";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
