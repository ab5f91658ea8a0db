/*
 * QuickSDK splash screen that opens PrivacyActivity and finishes itself once the splash stops,
 * supplying a fixed background color.
 */
package org.cocos2dx.javascript.service.quickSDK;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {
    @Override
    public void onSplashStop() {
        startActivity(new Intent(this, PrivacyActivity.class));
        finish();
    }

    @Override
    public int getBackgroundColor() {
            return Color.WHITE;
    }
}
