/*
 * Launch gate shown before the game's main activity. It runs two tasks in parallel: a background
 * thread fetches a remote config that decides whether runtime permissions are requested and sets
 * SdkQuick.callbackUrl, while the main thread shows the SDK privacy dialog unless acceptance was
 * already stored. Each task sets its own flag and then calls the shared gate method. Only the call
 * that finds both flags set continues, either to the permission prompt or straight to AppActivity.
 * SharedPreferences remember privacy acceptance and a failed permission request across launches.
 */
package org.cocos2dx.javascript.service.quickSDK;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Sdk;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;

public class PrivacyActivity extends Activity {

    /**
     * Passed to requestPermissions; onRequestPermissionsResult does not check it, so any result
     * leads on to the game.
     */
    private static final int REQUEST_CODE_PERMISSION = 100;

    /**
     * 接入方需根据APK使用的功能获取相应的权限 在 下面的字符串数组中进行增删
     * 注意：permission必须是manifest.xml中声明过的权限才有效
     */
    private static String[] PERMISSIONS_CAMERA_AND_STORAGE = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,

            Manifest.permission.QUERY_ALL_PACKAGES,
    };

    /**
     * These three flags are written by the network thread and the privacy callback; the gate
     * method reads them to decide when and where to continue.
     */
    private boolean isHttpRequestPermissionEnd = false; //联网获取权限是否结束
    private boolean isAgreePrivacyEnd = false; //用户是否同意隐私协议
    private boolean needRequestPermission = false; //是否需要申请权限

    /**
     * One preferences file holds both persistent markers: privacy accepted, and permissions not
     * granted after a prompt.
     */
    private static String SPLASH_MARK_PREFERENCES = "mark_prefs_quick";
    private static String SPLASH_MARK_KEY_PRIVACY = "mark_key_quick_privacy";
    private static String SPLASH_MARK_KEY_PERMISSION = "mark_key_quick_permission";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final PrivacyActivity activity = this;

        //在子线程中进行联网请求
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //联网请求是否需要申请权限
                    activity.doHttpRequestPrivacy();

                    // This is set even when the request failed or the response was not 200, so the
                    // privacy path is never left waiting.
                    isHttpRequestPermissionEnd = true;
                    onRequestPermissionAndAgreePrivacyEnd();
                } catch (IOException e) {
                    e.printStackTrace();
                    // On failure the prompt is skipped and the game starts directly.
                    isHttpRequestPermissionEnd = true;
                    needRequestPermission = false;
                    onRequestPermissionAndAgreePrivacyEnd();
                }
            }
        }).start();
        doPrivacy();
    }

    public String getVersion() {
        Log.d("TAG", "getVersion");
        // Only the version name is sent to the server.
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A fixed fallback is used if the package cannot be looked up, so the request still
            // has a version value.
            return "1.0.7";
        }
    }

    /**
     * Exceptions are caught inside this method, so the caller's IOException branch is not reached
     * from here. With a non-200 status or an error, needRequestPermission keeps its previous
     * value, which starts as false.
     */
    private void doHttpRequestPrivacy() throws IOException {
        try {
            String ver = getVersion();
            // The app version and package name are sent as query parameters so the server can
            // reply per build.
            String urlstr = System.getProperty("privacy.config.url", "https://cdn.config.example/game/android/index2.php") + "?ver=" + ver + "&packageName=" + getPackageName();
            URL url = new URL(urlstr);
            Log.d("PrivacyLog", "httpRequestPrivacy：" + "url:" + urlstr);

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // The connect and read timeouts are two seconds each, which limits how long an
            // unreachable or silent server can delay the flow.
            conn.setConnectTimeout(2 * 1000);
            conn.setReadTimeout(2 * 1000);
            conn.setRequestMethod("GET");

            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                Log.d("PrivacyLog", "httpRequestPrivacy：" + code);
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder response = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }

                // 关闭读取流
                reader.close();

                // 获取响应数据
                String responseData = response.toString();
                System.out.println(responseData);

                try {
                    JSONObject jsonObject = new JSONObject(responseData);
                    // getString throws if the key is missing, and the catch below then resets the
                    // flag. Only the exact string "1" turns on the permission prompt.
                    String permission = jsonObject.getString("needRequestPermissions");
                    if (permission.equals("1")) {//需要申请权限
                        needRequestPermission = true;
                    } else {//无需申请权限
                        needRequestPermission = false;
                    }

                    // This is read after the permission flag; a reply such as
                    // {"needRequestPermissions":"1"} with no callbackUrl keeps the flag and leaves
                    // the callback URL as it was.
                    String callbackUrl = jsonObject.optString("callbackUrl", null);
                    if (callbackUrl != null) {
                        // Turns escaped slashes from the JSON into plain ones, for example "a\/b"
                        // becomes "a/b".
                        SdkQuick.callbackUrl = callbackUrl.replace("\\/", "/");
                        System.out.println("callbackUrl:" + SdkQuick.callbackUrl);
                    }
                } catch (Exception e) {
                    needRequestPermission = false;
                }

            }
            Log.d("PrivacyLog", "httpRequestPrivacy：" + conn.getContent());
            // 释放资源
            conn.disconnect();
        } catch (Exception ignored) {
        }

    }

    /**
     * If acceptance is already stored, the privacy side finishes at once; otherwise it waits for
     * the SDK dialog's callback.
     */
    private void doPrivacy() {
        if (hasAgreePrivace()) {
            doPrivacyEnd();
        } else {
            final PrivacyActivity activity = this;
            Sdk.getInstance().showPrivace(PrivacyActivity.this, new BaseCallBack() {
                @Override
                public void onSuccess(Object... objects) {
                    // The gate is called before the acceptance flag is saved, so it may already
                    // have started AppActivity by the time the flag is written.
                    activity.doPrivacyEnd();

                    SharedPreferences sharedPreferences = getSharedPreferences(SPLASH_MARK_PREFERENCES, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean(SPLASH_MARK_KEY_PRIVACY, true);
                    editor.apply();
                }

                @Override
                public void onFailed(Object... objects) {
                    // If the user declines, the activity closes and the process ends, so the game
                    // cannot start without acceptance.
                    activity.finish();
                    System.exit(0);
                }
            });
        }
    }

    private boolean hasAgreePrivace() {
        SharedPreferences sharedPreferences = getSharedPreferences(SPLASH_MARK_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(SPLASH_MARK_KEY_PRIVACY, false);
    }

    private void doPrivacyEnd() {
        isAgreePrivacyEnd = true;
        onRequestPermissionAndAgreePrivacyEnd();
    }

    /**
     * Both task paths call this method, and it returns early until both flags are true. Only the
     * first call that finds both set moves on.
     */
    private synchronized void onRequestPermissionAndAgreePrivacyEnd() {
        if (!isAgreePrivacyEnd || !isHttpRequestPermissionEnd) {
            return;
        }
        // Cleared so that the other task, if it also finds both flags set, stops here.
        isHttpRequestPermissionEnd = false;

        if (needRequestPermission) {
            doRequestPermissions();
        } else {
            doSplashStop();
        }
    }

    /**
     * 请求接入方所需权限
     */
    public void doRequestPermissions() {
        Log.d("PrivacyLog", "doRequestPermissions");
        // The app prompts only when a permission is missing and no earlier prompt ended without a
        // full grant; in every other case it goes straight to the game.
        if (!hasPermissions()) {//无权限
            Log.d("PrivacyLog", "doRequestPermissions_0");
            if (!hasRejectPermission()) {//没有拒绝过权限
                Log.d("PrivacyLog", "doRequestPermissions_1");
                Log.d("PrivacyLog", "数组长度: " + PERMISSIONS_CAMERA_AND_STORAGE.length);
                requestPermissions(
                        PERMISSIONS_CAMERA_AND_STORAGE,
                        REQUEST_CODE_PERMISSION);
            } else {//拒绝过权限，直接进入游戏
                Log.d("PrivacyLog", "doRequestPermissions_2");
                doSplashStop();
            }
        } else {//拥有权限，直接进入游戏
            Log.d("PrivacyLog", "doRequestPermissions_3");
            doSplashStop();
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {

        // The grant results are not read. Permission state is checked again instead, and the game
        // starts whatever the outcome.
        super.onRequestPermissionsResult(
                requestCode, permissions, grantResults);

        // Saving this flag makes later launches skip the prompt through hasRejectPermission.
        if (!hasPermissions()) {//获取权限失败,记录标志位
            SharedPreferences sharedPreferences = getSharedPreferences(SPLASH_MARK_PREFERENCES, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(SPLASH_MARK_KEY_PERMISSION, true);
            editor.apply();
        }

        Log.d("PrivacyLog", "doRequestPermissions_1_1");
        doSplashStop();
    }

    /**
     * 是否拥有权限
     */
    public boolean hasPermissions() {
        // Every listed permission must be granted, and the check stops at the first one that is
        // missing.
        for (String permission : PERMISSIONS_CAMERA_AND_STORAGE) {
            Log.d("权限状态", permission + "    " + ContextCompat.checkSelfPermission(this, permission));
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否拒绝过权限
     */
    private boolean hasRejectPermission() {
        SharedPreferences sharedPreferences = getSharedPreferences(SPLASH_MARK_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(SPLASH_MARK_KEY_PERMISSION, false);
    }

    /**
     * 跳转游戏主界面
     */
    private void doSplashStop() {
        // finish runs after the start, so the back button does not return to this screen.
        Intent intent = new Intent(this, AppActivity.class);
        startActivity(intent);
        finish();
    }
}
