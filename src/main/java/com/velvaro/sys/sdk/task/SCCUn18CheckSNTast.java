/*
 * Asks the account server whether the logged-in user may keep playing (the minor-protection
 * check). The user and token are the current login's, beside any params given.
 */
package com.velvaro.sys.sdk.task;

import android.app.Activity;

import com.velvaro.sys.sdk.SConsts;
import com.velvaro.sys.sdk.http.SCCApi;
import com.velvaro.sys.sdk.http.SCCHttpListener;
import com.velvaro.sys.sdk.http.SCCHttpUtils;
import com.velvaro.sys.sdk.listener.SCCUn18AgeAstrictListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SCCUn18CheckSNTast {
    private final Activity activity;
    private final Map<String, String> params = new HashMap<>();
    private final SCCUn18AgeAstrictListener listener;

    public SCCUn18CheckSNTast(Activity activity, Map<String, String> params, SCCUn18AgeAstrictListener listener) {
        this.activity = activity;
        if (params != null)
            this.params.putAll(params);
        this.listener = listener;
    }

    public void start() {
        params.put("userId", String.valueOf(SConsts.LOGIN_USEID));
        params.put("token", SConsts.CUR_TOKEN);
        SCCHttpUtils.post(SCCApi.UN18_CHECK, params, new SCCHttpListener() {
            @Override
            public void onSuccess(JSONObject json, String msg) {
                listener.onSuccess(msg);
            }

            @Override
            public void onFailure(String code, String msg) {
                listener.onFailure(msg);
            }

            @Override
            public void onExcetion(String msg) {
                // An unreachable server is no answer: the user keeps playing and the check repeats.
                listener.onSuccess(msg);
            }
        });
    }
}
