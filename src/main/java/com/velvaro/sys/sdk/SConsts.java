/*
 * Preference keys and the SDK's shared login state.
 */
package com.velvaro.sys.sdk;

public class SConsts {
    /** Preference keys. */
    public static final String isActiveHideFloat = "isActiveHideFloat";
    public static final String LoginED = "LoginED";
    public static final String SCC_USER = "SCC_USER";

    /** State of the current login. */
    public static boolean IsQuickLogining = false;
    public static boolean isPhoneReg = false;
    public static boolean IS_THIRD_PART = false;
    public static String CUR_USERNAME = "";
    public static String CUR_UID = "";
    public static String CUR_TOKEN = "";
    public static int LOGIN_USEID = 0;

    /** Customer-service contacts fetched by postKefu. */
    public static String qq = "";
    public static String phone = "";
    public static String email = "";
}
