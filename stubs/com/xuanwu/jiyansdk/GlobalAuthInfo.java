/* Stand-in for the JiYan carrier one-tap login SDK: GlobalAuthInfo holding the auth code of the last token issued. */
package com.xuanwu.jiyansdk;

public class GlobalAuthInfo {

    private static String authCode;

    private GlobalAuthInfo() {
    }

    public static String getAuthCode() {
        return authCode;
    }

    /** Set by LoginAuthActivity when it issues a token. */
    public static void setAuthCode(String code) {
        authCode = code;
    }
}
