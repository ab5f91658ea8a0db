/* Stand-in for the ShunChen fusion host SDK: ShunChenVSDK singleton that hands out the game activity and receives logouts. */
package com.shunchen.rh.sdk.aa;

import android.app.Activity;

import com.velvaro.sys.sdk.ShunChenCenterSDK;

public class ShunChenVSDK {

    private static final ShunChenVSDK INSTANCE = new ShunChenVSDK();

    /** Number of onLogout calls so far. */
    public static int logoutCount;

    private ShunChenVSDK() {
    }

    public static ShunChenVSDK getInstance() {
        return INSTANCE;
    }

    public Activity getActivity() {
        return ShunChenCenterSDK.getActivity();
    }

    public void onLogout() {
        System.out.println("ShunChenVSDK <- onLogout");
        logoutCount++;
    }
}
