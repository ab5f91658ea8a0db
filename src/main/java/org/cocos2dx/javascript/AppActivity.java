/*
 * The game's main activity. It creates the SDK bridge, forwards its lifecycle to it, and lets the
 * JS layer reach the bridge through jsb.reflection.callStaticMethod on callSdk.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import org.cocos2dx.javascript.service.SDKClass;
import org.cocos2dx.javascript.service.quickSDK.SdkQuick;
import org.cocos2dx.lib.Cocos2dxActivity;

import java.lang.reflect.Method;

public class AppActivity extends Cocos2dxActivity {
    private static SDKClass sdk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdk = new SdkQuick();
        sdk.init(this, savedInstanceState);
    }

    /**
     * Called from JS as callSdk("onShowLogin", "") or callSdk("pay", json): runs the bridge's
     * method of that name, with the argument when the method takes one, and returns its result
     * as text (null for none).
     */
    public static String callSdk(String method, String arg) throws Exception {
        for (Method m : sdk.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() <= 1) {
                Object result = m.getParameterCount() == 0 ? m.invoke(sdk) : m.invoke(sdk, arg);
                return result == null ? null : result.toString();
            }
        }
        throw new NoSuchMethodException(method);
    }

    @Override
    protected void onStart() {
        super.onStart();
        sdk.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdk.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdk.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdk.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdk.onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdk.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdk.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        sdk.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        sdk.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        sdk.onRestoreInstanceState(savedInstanceState);
    }

    /** The bridge decides: the SDK's exit box or a confirm dialog, then exit. */
    @Override
    public void onBackPressed() {
        sdk.onBackPressed();
    }
}
