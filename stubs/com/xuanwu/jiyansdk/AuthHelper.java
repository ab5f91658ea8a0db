/* Stand-in for the JiYan carrier one-tap login SDK: AuthHelper entry point that opens and closes the one-tap login page. */
package com.xuanwu.jiyansdk;

import android.app.Activity;
import android.content.Intent;

import com.xuanwu.jiyansdk.ui.LoginActivityCallback;
import com.xuanwu.jiyansdk.ui.LoginAuthActivity;

import java.util.Map;

public class AuthHelper {

    private static LoginActivityCallback callback;

    private AuthHelper() {
    }

    /** Keeps the callback and starts LoginAuthActivity from the given activity. The config argument is ignored. */
    public static void startLoginActivity(Activity activity, Map<String, Object> config, LoginActivityCallback cb) {
        callback = cb;
        Intent intent = new Intent(activity, LoginAuthActivity.class);
        activity.startActivity(intent);
    }

    /** Finishes the LoginAuthActivity currently shown, if any. */
    public static void closeLoginActivity() {
        LoginAuthActivity current = LoginAuthActivity.getCurrent();
        if (current != null && !current.isFinishing()) {
            current.finish();
        }
    }

    public static String getSDKVersion() {
        return "stand-in-1.0";
    }

    public static LoginActivityCallback getCallback() {
        return callback;
    }
}
