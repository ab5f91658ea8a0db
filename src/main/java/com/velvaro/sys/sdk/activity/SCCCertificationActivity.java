/*
 * Real-name certification of the logged-in user (SConsts.LOGIN_USEID) by name and id-card number.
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
 * ResourceUtils looks up the layout and views by name, so the certification layout must hold the
 * names used here.
 */
public class SCCCertificationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(this, "scc_activity_certification"));
        final EditText nameEt = findViewById(ResourceUtils.getId(this, "scc_cert_name"));
        final EditText idCardEt = findViewById(ResourceUtils.getId(this, "scc_cert_idcard"));

        // Each tap posts userId, realName and idCard. userId is SConsts.LOGIN_USEID as text, "0"
        // after doLogout. Both fields are trimmed but not checked, so empty ones are sent as empty
        // strings.
        findViewById(ResourceUtils.getId(this, "scc_cert_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<>();
                params.put("userId", String.valueOf(SConsts.LOGIN_USEID));
                params.put("realName", nameEt.getText().toString().trim());
                params.put("idCard", idCardEt.getText().toString().trim());
                SCCHttpUtils.post(SCCApi.CERTIFICATION, params, new SCCHttpListener() {
                    @Override
                    public void onSuccess(JSONObject json, String msg) throws JSONException {
                        Toast.makeText(SCCCertificationActivity.this, "认证成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        Toast.makeText(SCCCertificationActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
