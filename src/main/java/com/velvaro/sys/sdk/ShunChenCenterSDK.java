/*
 * The SDK's start. The game that embeds the SDK calls init with its activity and its login
 * listener; the SDK's screens and requests then run from that activity. It also holds the login
 * state that ShunChenManage reads and resets it on logout.
 */
package com.velvaro.sys.sdk;

import android.app.Activity;
import android.content.Context;

import com.velvaro.sys.sdk.listener.SCCLoginListener;
import com.velvaro.sys.sdk.utils.SCC_GameCofigUtil;
import com.velvaro.sys.sdk.utils.SCCLogger;

public class ShunChenCenterSDK {
    private static Activity mActivity;
    private static SCCLoginListener mLoginListener;
    /** Whether a user is logged in; showFloat opens the float only while this is true. */
    public static boolean mLogined = false;
    private static ShunChenCenterSDK mCHSDK;

    /**
     * Sets the SDK going for the game's activity and loads the cached accounts.
     */
    public static void init(Activity activity, SCCLoginListener listener) {
        mActivity = activity;
        mLoginListener = listener;
        getmCHSDK();
        ShunChenManage.getInstance().initUSer();
        SCCLogger.i("init channel " + getChannelId());
    }

    public static ShunChenCenterSDK getmCHSDK() {
        if (mCHSDK == null)
            mCHSDK = new ShunChenCenterSDK();
        return mCHSDK;
    }

    public static Activity getActivity() {
        return mActivity;
    }

    public static Context getContext() {
        return mActivity;
    }

    public static SCCLoginListener getSCCLoginListener() {
        return mLoginListener;
    }

    public static String getChannelId() {
        return SCC_GameCofigUtil.get_SHUNCHEN_CHANNEL_ID(mActivity);
    }

    public static void setLogined(boolean logined) {
        mLogined = logined;
    }

    /** The logged-in user's id, 0 when nobody is logged in. */
    public static int getUserID() {
        return SConsts.LOGIN_USEID;
    }

    public static void showFloatingView() {
        ShunChenManage.getInstance().showFloat();
    }

    /** Ends the login: clears the current user and hides the float. */
    public static void doLogout() {
        setLogined(false);
        SConsts.LOGIN_USEID = 0;
        SConsts.CUR_UID = "";
        SConsts.CUR_TOKEN = "";
        SConsts.IsQuickLogining = false;
        ShunChenManage.getInstance().hideFloat();
    }
}
