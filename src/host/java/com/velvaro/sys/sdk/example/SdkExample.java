/*
 * The ShunChen SDK's example, the game's part only: under Robolectric (the host here) a game
 * activity sets the SDK going and calls its jobs against the stand-in account server. Not a test.
 */
package com.velvaro.sys.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.velvaro.sys.sdk.SConsts;
import com.velvaro.sys.sdk.ShunChenCenterSDK;
import com.velvaro.sys.sdk.ShunChenManage;
import com.velvaro.sys.sdk.bean.SCUserBean;
import com.velvaro.sys.sdk.listener.SCCLoginListener;
import com.velvaro.sys.server.AccountServer;
import com.xuanwu.jiyansdk.ui.LoginAuthActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Robolectric's runner lets Activity, Looper and TelephonyManager run on the host JVM, and it
 * loads this class in its own class loader.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {
    /**
     * This is the game activity built in run, and started() reads the intents it launched.
     */
    private Activity activity;

    public static void main(String[] args) {
        // Only the run method is executed. Each failure's stack trace goes to stderr, and the
        // process exits with 0 on success or 1 on any failure.
        Result result = new JUnitCore().run(Request.method(SdkExample.class, "run"));
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The loop polls at most 200 rounds. Each round first idles the main looper so that callbacks
     * posted there can run, including the replies that SCCHttpUtils delivers, and then sleeps 25
     * ms. It returns quietly whether or not the condition ever became true.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private Intent started() throws InterruptedException {
        // The lambda cannot assign a local variable, so it stores the found intent in this
        // one-slot array. If the wait runs out, the method prints and returns null.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        System.out.println("  started " + next[0] + (next[0] == null ? "" : " " + next[0].getExtras()));
        return next[0];
    }

    @Test
    public void run() throws Exception {
        AccountServer server = AccountServer.start();
        // The SDK reads scc.api.base on each request, so setting it here, before init, makes every
        // later SDK request go to this server.
        System.setProperty("scc.api.base", server.baseUrl());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        TelephonyManager tm = activity.getSystemService(TelephonyManager.class);
        // The SIM operator and line number are set, and READ_PHONE_STATE is granted, before init,
        // so every SDK call below already sees them.
        shadowOf(tm).setSimOperator("46000");
        shadowOf(tm).setLine1Number("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        // Both callbacks set the flag. It therefore marks that the login ended, not that it
        // succeeded, and the waitFor below stops on either outcome.
        boolean[] loggedIn = new boolean[1];
        ShunChenCenterSDK.init(activity, new SCCLoginListener() {
            @Override
            public void onSuccess(SCUserBean user) {
                System.out.println("  game: logged in as " + user.getUserName() + " (" + ShunChenCenterSDK.getUserID() + ")");
                loggedIn[0] = true;
            }

            @Override
            public void onFailure() {
                System.out.println("  game: login failed");
                loggedIn[0] = true;
            }
        });
        ShunChenManage manage = ShunChenManage.getInstance();

        System.out.println("> Login");
        manage.Login();
        // This only waits for and prints the screen that Login started. It is not built, so its
        // code never runs.
        started();

        System.out.println("> onSWLogin (SIM 46000, 13800000001)");
        manage.onSWLogin();
        // The intent that onSWLogin started is used to build LoginAuthActivity, and its
        // android.R.id.button1 view is clicked. This fails if started() returned null.
        Robolectric.buildActivity(LoginAuthActivity.class, started()).setup().get()
                .findViewById(android.R.id.button1).performClick();
        waitFor(() -> loggedIn[0]);
        for (SCUserBean user : manage.getUser())
            System.out.println("  cached account " + user.getUserName());

        System.out.println("> minor check after 10 s");
        // The main looper's clock moves 11 seconds ahead, so anything scheduled up to that far
        // ahead runs, including the 10-second check the label names. waitFor(() -> false) never
        // meets its condition, so it is a fixed wait of all 200 rounds for any request those tasks
        // sent.
        shadowOf(Looper.getMainLooper()).idleFor(11, TimeUnit.SECONDS);
        waitFor(() -> false);
        System.out.println("  still logged in: " + ShunChenCenterSDK.mLogined);

        System.out.println("> ShowNotice 1");
        manage.ShowNotice("1");
        started();

        System.out.println("> CheckGameVersion");
        manage.CheckGameVersion(activity);
        started();

        System.out.println("> postKefu");
        manage.postKefu();
        // SConsts.qq starts as "", so a non-empty value shows that postKefu's reply arrived. If it
        // never arrives, the wait runs out and the empty values are printed.
        waitFor(() -> !SConsts.qq.isEmpty());
        System.out.println("  qq " + SConsts.qq + ", phone " + SConsts.phone + ", email " + SConsts.email);
        server.stop();
    }
}
