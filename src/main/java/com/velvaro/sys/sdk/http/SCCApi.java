/*
 * The account server's addresses. Each is a path under one base address, which is a setting
 * (the system property scc.api.base) read when a request is made.
 */
package com.velvaro.sys.sdk.http;

public class SCCApi {
    /** Whether every login also shows the minor notice. */
    public static boolean UN18_FLAG = false;

    public static final String YIJIAN_SW_URL = "oneKeyLogin";
    public static final String TOKEN_VERIFY = "tokenVerify";
    public static final String LOGIN = "login";
    public static final String Notice = "notice";
    public static final String CheckGameVersion = "checkGameVersion";
    public static final String CUSTOMER_CENTER = "customerCenter";
    public static final String UN18_CHECK = "un18Check";
    public static final String ENTER_GAME = "enterGame";
    public static final String BIND_PHONE = "bindPhone";
    public static final String CERTIFICATION = "certification";

    public static String getBaseUrl() {
        return System.getProperty("scc.api.base", "https://sdk.vendor.example/api/");
    }
}
