/*
 * One login request: posts the params (a token to verify, or an account and password) to the
 * given address and, on success, saves the account and finishes the login through LoginBefore as
 * the one-tap login does. The screen that started it is told to finish or to let the user retry.
 */
package com.velvaro.sys.sdk.task;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.velvaro.sys.sdk.SConsts;
import com.velvaro.sys.sdk.ShunChenCenterSDK;
import com.velvaro.sys.sdk.ShunChenManage;
import com.velvaro.sys.sdk.activity.SCCNewLoginActivity;
import com.velvaro.sys.sdk.activity.SCCUn18AgeShowAlterActivity;
import com.velvaro.sys.sdk.bean.SCUserBean;
import com.velvaro.sys.sdk.http.SCCHttpListener;
import com.velvaro.sys.sdk.http.SCCHttpUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * start can be called again, and each call sends a new request with the same params.
 */
public class SCCNewLoginTaskSCC1 {
    private final Activity activity;
    private final String url;
    private final Map<String, String> params;
    /**
     * The type is copied onto the saved SCUserBean with setType.
     */
    private final int type;
    private final SCCNewLoginActivity.OnEnbleClickListener listener;

    public SCCNewLoginTaskSCC1(Activity activity, String url, Map<String, String> params, int type,
                               SCCNewLoginActivity.OnEnbleClickListener listener) {
        this.activity = activity;
        this.url = url;
        this.params = params;
        this.type = type;
        this.listener = listener;
    }

    public void start() {
        SCCHttpUtils.post(url, params, new SCCHttpListener() {
            @Override
            public void onStart() {
                // onStart runs on the thread that called start, and onFinish hides the dialog
                // again after every outcome.
                ShunChenManage.getInstance().showProgressDialog(activity);
            }

            @Override
            public void onSuccess(JSONObject json, String msg) throws JSONException {
                // getJSONObject throws when "data" is missing or is not an object. deliver catches
                // that and calls onExcetion below, which reports a failed login and re-enables the
                // button. The other fields use opt reads, so missing ones become "" or 0.
                JSONObject data = json.getJSONObject("data");
                String token = data.optString("token");
                SCUserBean bean = new SCUserBean();
                bean.setUserName(data.optString("userName"));
                bean.setToken(token);
                bean.setUid(data.optInt("userId") + "");
                bean.setUserID(data.optInt("userId"));
                bean.setNickname(data.optString("niceName"));
                bean.setEmail(data.optString("email"));
                bean.setActiveTime(data.optString("activeTime"));
                bean.setCreatedTime(data.optString("createdTime"));
                bean.setMobile(data.optString("mobile"));
                bean.setIsBindCard(data.optInt("isBindCard"));
                bean.setType(type);
                // The shared login state is set before the account is cached and LoginBefore runs,
                // so code called from here on reads the new user.
                ShunChenCenterSDK.setLogined(true);
                SConsts.CUR_USERNAME = bean.getUserName();
                SConsts.CUR_UID = bean.getUid();
                SConsts.LOGIN_USEID = bean.getUserID();
                SConsts.CUR_TOKEN = token;
                // Any entry cached under this user name is removed before setUser stores the new
                // bean.
                ShunChenManage.getInstance().removeUserByAccount(bean.getUserName());
                ShunChenManage.getInstance().setUser(bean);
                ShunChenManage.getInstance().LoginBefore(true, bean);
                ShunChenCenterSDK.showFloatingView();
                // The calling screen is told to finish only after the login state, the cache,
                // LoginBefore and the float are all done.
                listener.FinishClick(bean, token, data);
            }

            @Override
            public void onFailure(String code, String msg) {
                Toast.makeText(activity, "Fail:" + msg, Toast.LENGTH_SHORT).show();
                // A failed login is reported through LoginBefore(false, null), and the button is
                // enabled again so the user can retry.
                ShunChenManage.getInstance().LoginBefore(false, null);
                listener.EnbleClick(true);
            }

            @Override
            public void onSuccessButUn18UnEnter(String msg) {
                // Code 2 opens the minor notice with the server's msg and sets no login state.
                // Unlike a failure, LoginBefore is not called here.
                Intent intent = new Intent(activity, SCCUn18AgeShowAlterActivity.class);
                intent.putExtra("msg", msg);
                intent.putExtra("value", 0);
                activity.startActivity(intent);
                listener.EnbleClick(true);
            }

            @Override
            public void onExcetion(String msg) {
                Toast.makeText(activity, "Error:" + msg, Toast.LENGTH_SHORT).show();
                // A request error is handled like a failure, except that the toast starts with
                // "Error:".
                ShunChenManage.getInstance().LoginBefore(false, null);
                listener.EnbleClick(true);
            }

            @Override
            public void onFinish() {
                ShunChenManage.getInstance().hideProgressDialog();
            }
        });
    }
}
