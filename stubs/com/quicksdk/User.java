/* Stand-in for the QuickSDK channel platform: local account-name login dialog, logout and role reports. */
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.UUID;

public class User {
    private static final User INSTANCE = new User();

    public static User getInstance() {
        return INSTANCE;
    }

    private UserInfo userInfo;
    private GameRoleInfo gameRoleInfo;

    void clearSession() {
        userInfo = null;
        gameRoleInfo = null;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }

    public void login(Activity activity) {
        QuickSDK.log("User.login");
        final EditText input = new EditText(activity);
        input.setId(android.R.id.edit);
        input.setHint("账号");
        new AlertDialog.Builder(activity)
                .setTitle("登录")
                .setView(input)
                .setPositiveButton("确定", (d, w) -> onLoginConfirmed(input.getText().toString().trim()))
                .setNegativeButton("取消", (d, w) -> {
                    LoginNotifier n = QuickSDK.getInstance().getLoginNotifier();
                    if (n != null) {
                        n.onCancel();
                    }
                })
                .show();
    }

    /**
     * Unlike the real SDK's channel login screen, this takes a typed name as both uid and user
     * name with a random token; a blank name fails, and a login while one is held goes to the
     * switch-account notifier instead.
     */
    private void onLoginConfirmed(String name) {
        LoginNotifier login = QuickSDK.getInstance().getLoginNotifier();
        if (name.isEmpty()) {
            if (login != null) {
                login.onFailed("-1", "empty name");
            }
            return;
        }
        UserInfo info = new UserInfo();
        info.setUID(name);
        info.setUserName(name);
        info.setToken(UUID.randomUUID().toString());
        boolean switching = userInfo != null;
        userInfo = info;
        if (switching) {
            SwitchAccountNotifier n = QuickSDK.getInstance().getSwitchAccountNotifier();
            if (n != null) {
                n.onSuccess(info);
            }
        } else if (login != null) {
            login.onSuccess(info);
        }
    }

    public void logout(Activity activity) {
        QuickSDK.log("User.logout");
        userInfo = null;
        LogoutNotifier n = QuickSDK.getInstance().getLogoutNotifier();
        if (n != null) {
            n.onSuccess();
        }
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        this.gameRoleInfo = roleInfo;
        QuickSDK.log("User.setGameRoleInfo(" + (roleInfo == null ? null : roleInfo.getGameRoleID()) + ", " + isCreateRole + ")");
    }
}
