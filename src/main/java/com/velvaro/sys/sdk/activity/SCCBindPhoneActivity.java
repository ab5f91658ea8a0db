/*
 * Binds a mobile number to the logged-in user (SConsts.LOGIN_USEID).
 */
package com.velvaro.sys.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.velvaro.sys.sdk.SConsts;
import com.velvaro.sys.sdk.http.SCCApi;
import com.velvaro.sys.sdk.http.SCCHttpListener;
import com.velvaro.sys.sdk.http.SCCHttpUtils;
import com.velvaro.sys.sdk.utils.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * ResourceUtils finds the layout and view ids by name at run time, so the layout must contain
 * views with the names used below.
 */
public class SCCBindPhoneActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(this, "scc_activity_bind_phone"));
        final EditText mobileEt = findViewById(ResourceUtils.getId(this, "scc_bind_phone_mobile"));

        // Each tap posts userId and the trimmed mobile to BIND_PHONE. userId is
        // SConsts.LOGIN_USEID as text, which is "0" when nobody is logged in. Empty input is sent
        // as is, and a tap during a request sends another one.
        findViewById(ResourceUtils.getId(this, "scc_bind_phone_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<>();
                params.put("userId", String.valueOf(SConsts.LOGIN_USEID));
                params.put("mobile", mobileEt.getText().toString().trim());
                SCCHttpUtils.post(SCCApi.BIND_PHONE, params, new SCCHttpListener() {
                    @Override
                    public void onSuccess(JSONObject json, String msg) throws JSONException {
                        Toast.makeText(SCCBindPhoneActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        Toast.makeText(SCCBindPhoneActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
