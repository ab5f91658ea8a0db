/*
 * The game's settings for the SDK, kept as meta-data of the application in the manifest. A
 * missing value reads as an empty string.
 */
package com.velvaro.sys.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class SCC_GameCofigUtil {
    private static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = info.metaData;
            // Numeric values come back as Integer, so each value is read as an object.
            if (bundle != null && bundle.get(key) != null) {
                return String.valueOf(bundle.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /** "1" portrait, anything else landscape. */
    public static String getshunchen_SCREEN(Context context) {
        return getMetaData(context, "shunchen_SCREEN");
    }

    public static String get_Shunchen_LOGIN_TYPE(Context context) {
        return getMetaData(context, "Shunchen_LOGIN_TYPE");
    }

    public static String get_Shunchen_BindPhone(Context context) {
        return getMetaData(context, "Shunchen_BindPhone");
    }

    public static String get_SHUNCHEN_TAP_APPID(Context context) {
        return getMetaData(context, "SHUNCHEN_TAP_APPID");
    }

    public static String get_SHUNCHEN_TAP_WEB(Context context) {
        return getMetaData(context, "SHUNCHEN_TAP_WEB");
    }

    public static String get_SHUNCHEN_CHANNEL_ID(Context context) {
        return getMetaData(context, "SHUNCHEN_CHANNEL_ID");
    }
}
