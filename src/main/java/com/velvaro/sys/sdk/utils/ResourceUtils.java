/*
 * Looks the SDK's resources up by name in the app's package, so the SDK needs no R of its own.
 */
package com.velvaro.sys.sdk.utils;

import android.content.Context;

public class ResourceUtils {
    /**
     * Resources.getIdentifier looks in the app's own package, so the SDK's layouts, ids and
     * drawables must be packaged with the app; a name with no resource of that type gives 0 rather
     * than an exception.
     */
    private static int getIdByName(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * Each public getter only fixes the type: getLayoutId(context, "x") looks up layout/x, and
     * getDrawableId(context, "scc_float") looks up drawable/scc_float.
     */
    public static int getLayoutId(Context context, String name) {
        return getIdByName(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getIdByName(context, name, "id");
    }

    public static int getStyleId(Context context, String name) {
        return getIdByName(context, name, "style");
    }

    public static int getColorId(Context context, String name) {
        return getIdByName(context, name, "color");
    }

    public static int getMipmapId(Context context, String name) {
        return getIdByName(context, name, "mipmap");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdByName(context, name, "drawable");
    }
}
