/*
 * Reports the logged-in user's entering the game to the account server.
 */
package com.velvaro.sys.sdk.viewlibs;

import com.velvaro.sys.sdk.SConsts;
import com.velvaro.sys.sdk.http.SCCApi;
import com.velvaro.sys.sdk.http.SCCHttpListener;
import com.velvaro.sys.sdk.http.SCCHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class SCCDataUpdateUtils {
    public static void updateGoEnterGame() {
        Map<String, String> params = new HashMap<>();
        // userId is SConsts.LOGIN_USEID as set at login; the listener is a plain SCCHttpListener
        // with nothing overridden, so this method takes no action on the answer.
        params.put("userId", String.valueOf(SConsts.LOGIN_USEID));
        SCCHttpUtils.post(SCCApi.ENTER_GAME, params, new SCCHttpListener());
    }
}
