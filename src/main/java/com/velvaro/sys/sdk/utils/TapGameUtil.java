/*
 * Opens the game's TapTap page in the TapTap app, or the web page when TapTap is not installed.
 */
package com.velvaro.sys.sdk.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class TapGameUtil {

    public static void updateGameAndFailToWebInTapTap(Activity activity, String appId, String web) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("taptap://taptap.com/app?app_id=" + appId));
        intent.setPackage("com.taptap");
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(web)));
        }
    }
}
