/*
 * Account-login screen. Shows the account and password fields, the agreement links and, when
 * opened after a failed one-tap login, an error line. The login button posts the account to the
 * server through SCCNewLoginTaskSCC1, which reports back through OnEnbleClickListener.
 */
package com.velvaro.sys.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.velvaro.sys.sdk.ShunChenManage;
import com.velvaro.sys.sdk.bean.SCUserBean;
import com.velvaro.sys.sdk.http.SCCApi;
import com.velvaro.sys.sdk.task.SCCNewLoginTaskSCC1;
import com.velvaro.sys.sdk.utils.ResourceUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SCCNewLoginActivity extends Activity {

    /**
     * Callbacks of the login task: EnbleClick re-enables or disables the button, FinishClick ends
     * the screen after a successful login.
     */
    public interface OnEnbleClickListener {
        void EnbleClick(Boolean value);

        void FinishClick(SCUserBean scUserBean, String token, JSONObject data);
    }

    // Launch extras, kept as given by the caller.
    private boolean bb;
    private int value;
    private boolean isError;
    private int toV;

    private EditText accountEt;
    private EditText passwordEt;
    private Button loginBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(this, "scc_activity_login"));
        bb = getIntent().getBooleanExtra("bb", false);
        value = getIntent().getIntExtra("value", 0);
        isError = getIntent().getBooleanExtra("isError", false);
        toV = getIntent().getIntExtra("toV", 0);

        accountEt = findViewById(ResourceUtils.getId(this, "scc_login_account"));
        passwordEt = findViewById(ResourceUtils.getId(this, "scc_login_password"));
        loginBtn = findViewById(ResourceUtils.getId(this, "scc_login_btn"));
        TextView errorTv = findViewById(ResourceUtils.getId(this, "scc_login_error"));
        TextView agreementTv = findViewById(ResourceUtils.getId(this, "scc_login_agreement"));

        errorTv.setVisibility(isError ? View.VISIBLE : View.GONE);
        ShunChenManage.getInstance().initText(this, agreementTv);

        // Prefills the most recent cached account.
        ArrayList<SCUserBean> users = ShunChenManage.getInstance().getUser();
        if (users != null && !users.isEmpty()) {
            accountEt.setText(users.get(0).getUserName());
        }

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLogin();
            }
        });
    }

    private void doLogin() {
        String account = accountEt.getText().toString().trim();
        String password = passwordEt.getText().toString().trim();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入账号和密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled until the task reports back, so the request is not sent twice.
        loginBtn.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        params.put("userName", account);
        params.put("password", password);
        new SCCNewLoginTaskSCC1(this, SCCApi.LOGIN, params, 1, new OnEnbleClickListener() {
            @Override
            public void EnbleClick(Boolean value) {
                loginBtn.setEnabled(value);
            }

            @Override
            public void FinishClick(SCUserBean scUserBean, String token, JSONObject data) {
                finish();
            }
        }).start();
    }
}
