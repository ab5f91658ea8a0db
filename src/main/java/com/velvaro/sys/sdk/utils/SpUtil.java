/*
 * The SDK's preferences, in one file of the app.
 */
package com.velvaro.sys.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velvaro.sys.sdk.ShunChenCenterSDK;

public class SpUtil {
    private static final String SP_NAME = "scc_sdk_sp";
    /**
     * Created on the first getInstance call and shared afterwards.
     */
    private static SpUtil instance;

    public static SpUtil getInstance() {
        if (instance == null)
            instance = new SpUtil();
        return instance;
    }

    /**
     * The preferences are fetched through ShunChenCenterSDK's context on every call, so that
     * context must be set before any value is read or written.
     */
    private SharedPreferences sp() {
        return ShunChenCenterSDK.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        // apply saves to disk in the background, but a get made right after already sees the new
        // value.
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * value and defValue are boxed Longs that are unboxed for the preferences call, so both must
     * be non-null; getLong returns defValue when the key is absent.
     */
    public void putLong(String key, Long value) {
        sp().edit().putLong(key, value).apply();
    }

    public Long getLong(String key, Long defValue) {
        return sp().getLong(key, defValue);
    }

    public void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }
}
