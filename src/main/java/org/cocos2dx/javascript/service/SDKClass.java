/*
 * Base of the game's SDK bridges. It keeps the activity that init is given, has the activity
 * lifecycle calls that a bridge may follow, declares each call the JS layer makes on a bridge, and
 * hands answers back to the JS layer through nativeCallJs. Every method does nothing here; a
 * bridge overrides those its channel needs.
 */
package org.cocos2dx.javascript.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class SDKClass {
    private Context mainActive = null;

    public Context getContext() {
        return mainActive;
    }

    public void init(Context context, Bundle savedInstanceState) {
        mainActive = context;
    }

    /**
     * Calls window.JsbUtils.nativeCallJs('name', {...}) on the GL thread, where the JS engine runs.
     */
    public void nativeCallJs(final String methodName, final JSONObject params) {
        ((Cocos2dxActivity) getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(String.format("window.JsbUtils.nativeCallJs('%s',%s);", methodName, params));
            }
        });
    }

    // activity lifecycle
    public void onStart() {}
    public void onResume() {}
    public void onPause() {}
    public void onStop() {}
    public void onDestroy() {}
    public void onRestart() {}
    public void onNewIntent(Intent intent) {}
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
    public void onConfigurationChanged(Configuration newConfig) {}
    public void onSaveInstanceState(Bundle outState) {}
    public void onRestoreInstanceState(Bundle savedInstanceState) {}
    public void onBackPressed() {}

    // calls from the JS layer
    public String getVersion() { return ""; }
    public void onShowLogin() {}
    public void onLogoutSdk() {}
    public void onCloseGame() {}
    public void pay(String data) {}
    public void onEnterGame(String config) {}
    public void onCreateCharacter(String config) {}
    public void onLevelUp(String config) {}
    public void onExitReport(String config) {}
    public void onReport(String strJsonData, String jsSdkInfo, String inLanguage) {}
    public void onJsCallNative(String data) {}
    public void requestProductData(String productList) {}
    public void SetNewPushToken(String newToken) {}
    public void GetPushToken() {}
    public void addPushMsg(String pushMsg) {}
    public void remvoePushMsg(String pushMsg) {}
    public void removeAllPushMsg() {}
    public void subscibeToTopic(String pushMsg) {}
    public void unsubscibeToTopic(String pushMsg) {}
}
