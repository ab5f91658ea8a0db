/* Stand-in for the QuickSDK channel platform: init, lifecycle forwarding (logged only), exit and privacy dialog. */
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;

public class Sdk {
    private static final Sdk INSTANCE = new Sdk();

    public static Sdk getInstance() {
        return INSTANCE;
    }

    /**
     * Unlike the real SDK, init reports success at once on the calling thread, and it also empties
     * the stub User's login and role.
     */
    public void init(Activity activity, String productCode, String productKey) {
        QuickSDK.log("Sdk.init(" + productCode + ", " + productKey + ")");
        User.getInstance().clearSession();
        InitNotifier n = QuickSDK.getInstance().getInitNotifier();
        if (n != null) {
            n.onSuccess();
        }
    }

    public void onCreate(Activity activity) { QuickSDK.log("Sdk.onCreate"); }
    public void onStart(Activity activity) { QuickSDK.log("Sdk.onStart"); }
    public void onResume(Activity activity) { QuickSDK.log("Sdk.onResume"); }
    public void onPause(Activity activity) { QuickSDK.log("Sdk.onPause"); }
    public void onStop(Activity activity) { QuickSDK.log("Sdk.onStop"); }
    public void onDestroy(Activity activity) { QuickSDK.log("Sdk.onDestroy"); }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        QuickSDK.log("Sdk.onActivityResult(" + requestCode + ", " + resultCode + ")");
    }

    public void onNewIntent(Intent intent) {
        QuickSDK.log("Sdk.onNewIntent(" + intent + ")");
    }

    public void exit(Activity activity) {
        QuickSDK.log("Sdk.exit");
        ExitNotifier n = QuickSDK.getInstance().getExitNotifier();
        if (n != null) {
            n.onSuccess();
        }
    }

    public void showPrivace(Activity activity, BaseCallBack cb) {
        QuickSDK.log("Sdk.showPrivace");
        new AlertDialog.Builder(activity)
                .setTitle("隐私协议")
                .setMessage("请阅读并同意用户协议与隐私政策后继续游戏。")
                .setCancelable(false)
                .setPositiveButton("同意", (d, w) -> cb.onSuccess())
                .setNegativeButton("拒绝", (d, w) -> cb.onFailed())
                .show();
    }
}
