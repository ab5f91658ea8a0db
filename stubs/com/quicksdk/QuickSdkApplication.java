/* Stand-in for the QuickSDK channel platform: application base class, no channel setup here. */
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
