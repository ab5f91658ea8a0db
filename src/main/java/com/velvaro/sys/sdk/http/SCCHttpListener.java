/*
 * Callbacks of one request, all on the main thread: onStart, then one of onSuccess, onFailure,
 * onSuccessButUn18UnEnter or onExcetion, and onFinish last.
 */
package com.velvaro.sys.sdk.http;

import com.velvaro.sys.sdk.utils.SCCLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class SCCHttpListener {
    public void onStart() {
    }

    /** Reply code 0: json is the whole reply, msg its message. */
    public void onSuccess(JSONObject json, String msg) throws JSONException {
    }

    /** Any other reply code. */
    public void onFailure(String code, String msg) {
        SCCLogger.e("request failed " + code + ": " + msg);
    }

    /** Reply code 2: the user is a minor and may not enter now. */
    public void onSuccessButUn18UnEnter(String msg) throws JSONException {
    }

    public void onSuccessButUn18Enter(String msg) throws JSONException {
        SCCLogger.i("un18: " + msg);
    }

    /** The request itself failed, or its reply could not be read. */
    public void onExcetion(String msg) {
        SCCLogger.e("request error: " + msg);
    }

    public void onFinish() {
    }
}
