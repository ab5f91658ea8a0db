/*
 * Application class whose startup is handled entirely by the QuickSdkApplication parent.
 */
package org.cocos2dx.javascript.service.quickSDK;

import com.quicksdk.QuickSdkApplication;

public class GameApplication extends QuickSdkApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
