/* Stand-in for the JiYan carrier one-tap login SDK: LoginAuthActivity, the one-tap login page built in code. */
package com.xuanwu.jiyansdk.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xuanwu.jiyansdk.AuthHelper;
import com.xuanwu.jiyansdk.GlobalAuthInfo;
import com.xuanwu.jiyansdk.utils.JiYanException;
import com.xuanwu.jiyansdk.utils.NetworkInfo;
import com.xuanwu.jiyansdk.utils.OperatorType;

import java.util.UUID;

public class LoginAuthActivity extends Activity {

    private static LoginAuthActivity current;

    /** The instance currently shown, or null. */
    public static LoginAuthActivity getCurrent() {
        return current;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        NetworkInfo.rememberContext(this);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        if (CustomUIConfig.logoImgID != 0) {
            ImageView logo = new ImageView(this);
            logo.setImageResource(CustomUIConfig.logoImgID);
            root.addView(logo);
        }

        final String phone = readPhoneNumber();
        TextView number = new TextView(this);
        number.setText(maskPhone(phone));
        root.addView(number);

        Button login = new Button(this);
        login.setId(android.R.id.button1);
        login.setText("本机号码一键登录");
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivityCallback cb = AuthHelper.getCallback();
                if (NetworkInfo.getOperatorType(LoginAuthActivity.this) == OperatorType.NOSIM) {
                    if (cb != null) {
                        cb.aExceptionOccurred(new JiYanException("10003", "no SIM", "no mobile network"));
                    }
                    return;
                }
                GlobalAuthInfo.setAuthCode(UUID.randomUUID().toString());
                String token = phone + "-" + UUID.randomUUID();
                if (cb != null) {
                    cb.oneClickLoginCompletion(token);
                }
            }
        });
        root.addView(login);

        Button close = new Button(this);
        close.setId(android.R.id.closeButton);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportClose();
            }
        });
        root.addView(close);

        if (!CustomUIConfig.switchAccHidden) {
            Button switchAcc = new Button(this);
            switchAcc.setText(CustomUIConfig.switchAccText);
            switchAcc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginActivityCallback cb = AuthHelper.getCallback();
                    if (cb != null) {
                        cb.clickedSwitchAccountButton();
                    }
                }
            });
            root.addView(switchAcc);
        }

        if (CustomUIConfig.customeWidgetCallback != null) {
            View custom = CustomUIConfig.customeWidgetCallback.handler(this);
            if (custom != null) {
                root.addView(custom);
            }
        }

        setContentView(root);
    }

    /**
     * Back press does not call super, so unlike Android's default Activity.onBackPressed, which
     * finishes the activity, the page stays open here and only reports clickedCloseButton through
     * the callback held by AuthHelper.
     */
    @Override
    public void onBackPressed() {
        reportClose();
    }

    @Override
    protected void onDestroy() {
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    private void reportClose() {
        LoginActivityCallback cb = AuthHelper.getCallback();
        if (cb != null) {
            cb.clickedCloseButton();
        }
    }

    private String readPhoneNumber() {
        try {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            String n = tm == null ? null : tm.getLine1Number();
            return n == null ? "" : n.trim();
        } catch (SecurityException e) {
            return "";
        }
    }

    /** 13800000001 -> 138****0001; shorter numbers are shown as they are. */
    static String maskPhone(String phone) {
        if (phone == null || phone.isEmpty()) {
            return "";
        }
        if (phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
