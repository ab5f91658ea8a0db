/*
 * Runs the SDK's jobs under Robolectric against a local AccountServer whose address goes to the
 * SDK through the system property scc.api.base. Before each test, start clears the SDK's static
 * state, fakes a SIM through the TelephonyManager shadow and calls ShunChenCenterSDK.init with a
 * listener that records each outcome in logins. The SIM's operator and line number decide what the
 * server answers to a one-tap login: one account, several, a refused minor, a failure or a new
 * registration. Answers arrive on other threads, so tests poll with waitFor and take the
 * activities the SDK opens from nextStarted.
 */
package com.velvaro.sys.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.shunchen.rh.sdk.aa.ShunChenVSDK;
import com.velvaro.sys.sdk.activity.SCCCertificationActivity;
import com.velvaro.sys.sdk.activity.SCCNewLoginActivity;
import com.velvaro.sys.sdk.activity.SCCNoticeActvity;
import com.velvaro.sys.sdk.activity.SCCUn18AgeShowAlterActivity;
import com.velvaro.sys.sdk.bean.SCUserBean;
import com.velvaro.sys.sdk.http.SCCApi;
import com.velvaro.sys.sdk.listener.SCCLoginListener;
import com.velvaro.sys.sdk.utils.ResourceUtils;
import com.velvaro.sys.sdk.utils.SpUtil;
import com.velvaro.sys.sdk.utils.UtilTools;
import com.velvaro.sys.server.AccountServer;
import com.xuanwu.jiyansdk.ui.LoginAuthActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The ShunChen SDK's jobs, from ShunChenCenterSDK.init against the stand-in account server. */
@RunWith(RobolectricTestRunner.class)
public class ShunChenSdkTest {
    private AccountServer server;
    private Activity activity;
    private Application app;
    /**
     * Records every login callback in order: the user name on success, "failure" otherwise; tests
     * assert on its contents or wait for it to fill.
     */
    private final List<String> logins = new ArrayList<>();

    @Before
    public void start() throws Exception {
        // The private static singleton is nulled by reflection, so the next getInstance builds a
        // fresh manager and no cached user or listener carries over from an earlier test.
        Field f = ShunChenManage.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        // These statics outlive a test; only loginBeforeReachesTheGameAndMinorCheckLogsOut turns
        // UN18_FLAG on, so it must be reset here.
        SConsts.LOGIN_USEID = 0;
        SConsts.CUR_USERNAME = "";
        SCCApi.UN18_FLAG = false;
        ShunChenCenterSDK.setLogined(false);
        server = AccountServer.start();
        // Set before ShunChenCenterSDK.init, so the SDK already sees the server's address when
        // init runs.
        System.setProperty("scc.api.base", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The default SIM, which oneTapLoginWithOneAccountLogsIn shows logs in as the single
        // account player1.
        sim("46000", "13800000001");
        ShunChenCenterSDK.init(activity, new SCCLoginListener() {
            @Override
            public void onSuccess(SCUserBean user) {
                logins.add(user.getUserName());
            }

            @Override
            public void onFailure() {
                logins.add("failure");
            }
        });
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Changes the operator and number the TelephonyManager reports; a test calls it again before a
     * one-tap login to get another answer from the server.
     */
    private void sim(String operator, String number) {
        TelephonyManager tm = app.getSystemService(TelephonyManager.class);
        shadowOf(tm).setSimOperator(operator);
        shadowOf(tm).setLine1Number(number);
    }

    /**
     * Polls up to 200 times with 25 ms sleeps, about five seconds in all, and idles the main
     * looper between checks so callbacks posted from other threads run; after that the test fails.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            if (done.getAsBoolean())
                return;
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        fail("timed out");
    }

    private Intent nextStarted() throws InterruptedException {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call returns the
        // next activity started, and the one-element array carries it out of the lambda.
        org.robolectric.shadows.ShadowActivity shadow = shadowOf(activity);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadow.getNextStartedActivity()) != null);
        return next[0];
    }

    private static void assertStarted(Class<?> expected, Intent intent) {
        // Compares class names, because the intent names its target only through its component.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    /** onSWLogin with the permission granted, through the one-tap page's login button. */
    private LoginAuthActivity oneTap() throws Exception {
        // With READ_PHONE_STATE granted, onSWLogin opens the one-tap page;
        // withoutPermissionAsksOncePerDay shows what happens without it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShunChenManage.getInstance().onSWLogin();
        Intent intent = nextStarted();
        assertStarted(LoginAuthActivity.class, intent);
        // The intent is built into a real activity so that its views exist and can be clicked.
        return Robolectric.buildActivity(LoginAuthActivity.class, intent).setup().get();
    }

    @Test
    public void loginOpensAccountLoginWithItsExtras() throws Exception {
        ShunChenManage.getInstance().Login();
        Intent intent = nextStarted();
        assertStarted(SCCNewLoginActivity.class, intent);
        assertTrue(intent.getBooleanExtra("bb", false));
        assertEquals(5, intent.getIntExtra("value", 0));
    }

    @Test
    public void oneTapLoginWithOneAccountLogsIn() throws Exception {
        // button1 is the one-tap page's login button in every test that uses it.
        oneTap().findViewById(android.R.id.button1).performClick();
        waitFor(() -> !logins.isEmpty());
        assertEquals("[player1]", logins.toString());
        // A successful login leaves the server's user id, the cached account list and the token
        // file on external storage all pointing at player1.
        assertEquals(server.userIdOf("player1"), ShunChenCenterSDK.getUserID());
        assertEquals("player1", ShunChenManage.getInstance().getUser().get(0).getUserName());
        assertEquals(server.tokenOf("player1"), UtilTools.getTokenByUserName("player1"));
    }

    @Test
    public void oneTapLoginWithSeveralAccountsVerifiesThePickedOne() throws Exception {
        // This SIM's number holds several accounts, so a picker dialog opens; item 1 is player2b,
        // and picking it finishes the login as that account.
        sim("46001", "13800000002");
        oneTap().findViewById(android.R.id.button1).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("player2b", shadowOf(picker).getItems()[1]);
        shadowOf(picker).clickOnItem(1);
        waitFor(() -> !logins.isEmpty());
        assertEquals("[player2b]", logins.toString());
    }

    @Test
    public void oneTapLoginFailuresAndRefusedMinor() throws Exception {
        sim("46003", "13800000003");
        oneTap().findViewById(android.R.id.button1).performClick();
        Intent intent = nextStarted();
        assertStarted(SCCUn18AgeShowAlterActivity.class, intent);
        assertTrue(intent.getStringExtra("msg").contains("未成年"));

        // An empty line number makes the login fail, and a failure caches no account.
        sim("46000", "");
        oneTap().findViewById(android.R.id.button1).performClick();
        waitFor(() -> logins.contains("failure"));
        // no account was ever logged in, so none is cached
        assertTrue(ShunChenManage.getInstance().getUser().isEmpty());

        // With the server down the login also reports failure and mLogined stays false.
        server.stop();
        logins.clear();
        sim("46000", "13800000001");
        oneTap().findViewById(android.R.id.button1).performClick();
        waitFor(() -> logins.contains("failure"));
        assertFalse(ShunChenCenterSDK.mLogined);
    }

    @Test
    public void withoutPermissionAsksOncePerDay() throws Exception {
        ShunChenManage.getInstance().onSWLogin();
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        // Drops whatever the first call started, so the nextStarted below sees only the second
        // call's activity.
        shadowOf(activity).getNextStartedActivity();
        // A stored onSWLogin time five hours back makes the second call skip the permission
        // request and open account login with value 1, in quick-login mode.
        SpUtil.getInstance().putLong("onSWLogin", System.currentTimeMillis() - 5 * 3600_000L);
        ShunChenManage.getInstance().onSWLogin();
        Intent intent = nextStarted();
        assertStarted(SCCNewLoginActivity.class, intent);
        assertEquals(1, intent.getIntExtra("value", 0));
        assertTrue(SConsts.IsQuickLogining);
    }

    @Test
    public void oneTapCustomViewKeepsAgreementAndOpensAccountLogin() throws Exception {
        LoginAuthActivity page = oneTap();
        // Disagreeing is still stored as ONE_LOGIN true in the scc_yinsi_info preferences; the
        // phone-login view then opens account login with value 5 and finishes the one-tap page.
        page.findViewById(ResourceUtils.getId(page, "v_scc_disagree")).performClick();
        assertTrue(page.getSharedPreferences("scc_yinsi_info", Context.MODE_PRIVATE).getBoolean("ONE_LOGIN", false));
        page.findViewById(ResourceUtils.getId(page, "v_scc_phone_login")).performClick();
        Intent intent = nextStarted();
        assertStarted(SCCNewLoginActivity.class, intent);
        assertEquals(5, intent.getIntExtra("value", 0));
        assertTrue(page.isFinishing());
    }

    @Test
    public void loginBeforeReachesTheGameAndMinorCheckLogsOut() throws Exception {
        // With this flag on, a login is followed by the under-18 alert, which the test takes off
        // the queue before certifying.
        SCCApi.UN18_FLAG = true;
        oneTap().findViewById(android.R.id.button1).performClick();
        waitFor(() -> !logins.isEmpty());
        assertStarted(SCCUn18AgeShowAlterActivity.class, nextStarted());

        // certified as a minor: the next 10-second check fails and logs out
        SCCCertificationActivity cert = Robolectric.buildActivity(SCCCertificationActivity.class).setup().get();
        ((EditText) cert.findViewById(ResourceUtils.getId(cert, "scc_cert_name"))).setText("张三");
        ((EditText) cert.findViewById(ResourceUtils.getId(cert, "scc_cert_idcard"))).setText("110101201801010011");
        cert.findViewById(ResourceUtils.getId(cert, "scc_cert_btn")).performClick();
        // Certifying with these details makes the server mark player1 as a minor.
        waitFor(() -> server.isMinor("player1"));
        int before = ShunChenVSDK.logoutCount;
        // Eleven seconds pass the ten-second check interval, so exactly one check runs; its
        // failure logs out once, raising logoutCount by one and the user id back to 0.
        shadowOf(Looper.getMainLooper()).idleFor(11, TimeUnit.SECONDS);
        waitFor(() -> ShunChenVSDK.logoutCount == before + 1);
        assertEquals(0, ShunChenCenterSDK.getUserID());
    }

    @Test
    public void cachedAccountsMergeBothStores() throws Exception {
        // The preferences hold a and b, while the external lists hold b with token "old" and c;
        // initUSer puts the preference accounts first and then external names not yet present,
        // giving a, b, c, and b's external token becomes the preference's "tb".
        SpUtil.getInstance().putString(SConsts.SCC_USER, "[{\"userName\":\"a\",\"token\":\"ta\"},{\"userName\":\"b\",\"token\":\"tb\"}]");
        UtilTools.updateUserNameList("b");
        UtilTools.saveUserToken("b", "old");
        UtilTools.updateUserNameList("c");
        UtilTools.saveUserToken("c", "tc");
        ShunChenManage manage = ShunChenManage.getInstance();
        manage.initUSer();
        assertEquals("[a, b, c]", names(manage.getUser()));
        assertEquals("tb", UtilTools.getTokenByUserName("b"));

        SCUserBean c = new SCUserBean();
        c.setUserName("c");
        c.setToken("new");
        // Removing c and setting it again moves it to the front, and its new token reaches the
        // external token file.
        manage.removeUserByAccount("c");
        manage.setUser(c);
        assertEquals("[c, a, b]", names(manage.getUser()));
        manage.removeUserByAccount("a");
        manage.initUSer();
        // the external lists keep a, so it comes back after the SpUtil accounts
        assertEquals("[c, b, a]", names(manage.getUser()));
        assertEquals("new", UtilTools.getTokenByUserName("c"));
    }

    /**
     * Joins the names as a list's toString, for example "[a, b, c]".
     */
    private static String names(List<SCUserBean> users) {
        List<String> names = new ArrayList<>();
        for (SCUserBean u : users)
            names.add(u.getUserName());
        return names.toString();
    }

    @Test
    public void noticeOpensWithDataUnlessTypeTwoIsEmpty() throws Exception {
        // Type "2" with no content opens nothing, so the only started activity is type "1"'s
        // notice, and the null check afterwards confirms no second one.
        ShunChenManage.getInstance().ShowNotice("2");
        ShunChenManage.getInstance().ShowNotice("1");
        Intent intent = nextStarted();
        assertStarted(SCCNoticeActvity.class, intent);
        assertTrue(intent.getStringExtra("data").contains("系统公告"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void newerGameVersionOpensTapTapWebPage() throws Exception {
        ShunChenManage.getInstance().CheckGameVersion(activity);
        // No activity handles the TapTap app's intent here, so TapGameUtil falls back to the web
        // page, whose address is the intent's data.
        Intent intent = nextStarted();
        assertEquals("https://www.taptap.cn/app/100000", intent.getDataString());
    }

    @Test
    public void customerCenterFillsContacts() throws Exception {
        ShunChenManage.getInstance().postKefu();
        // The test waits on qq alone; phone and email are expected to be filled by the same
        // answer.
        waitFor(() -> !SConsts.qq.isEmpty());
        assertFalse(SConsts.phone.isEmpty());
        assertFalse(SConsts.email.isEmpty());
    }

    @Test
    public void phoneRegistrationNotifiesAndOffersCertification() throws Exception {
        boolean[] registered = new boolean[1];
        // This SIM's number has no account yet, so the server registers it: the listener fires and
        // the certification page opens after login.
        ShunChenManage.getInstance().setOnRegUserListener(() -> registered[0] = true);
        sim("46000", "13900000009");
        oneTap().findViewById(android.R.id.button1).performClick();
        waitFor(() -> !logins.isEmpty());
        assertTrue(registered[0]);
        assertStarted(SCCCertificationActivity.class, nextStarted());
    }

    @Test
    public void dialogsAndFloat() throws Exception {
        ShunChenManage manage = ShunChenManage.getInstance();
        manage.openJHJKDialog(activity, "健康游戏", "忠告");
        // Idling lets the fragment transaction commit, so the dialog can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getFragmentManager().findFragmentByTag("scjhJianKangDialog"));

        manage.ToastDialog(activity, "hello", 0, 0);
        android.app.Dialog toast = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(toast.isShowing());
        // a second toast within three seconds is still taken down by its own timer
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        manage.ToastDialog(activity, "again", 0, 0);
        android.app.Dialog again = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Four more seconds put the first toast at five and the second at four since they opened,
        // both past three, so both are closed.
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        assertFalse(toast.isShowing());
        assertFalse(again.isShowing());

        manage.Login();
        // The logged-in flag is set directly before showFloat; the test only checks that the
        // content view exists.
        ShunChenCenterSDK.setLogined(true);
        manage.showFloat();
        android.view.View flt = activity.findViewById(android.R.id.content);
        assertNotNull(flt);
        android.widget.TextView text = new android.widget.TextView(activity);
        manage.initText(activity, text);
        // initText sets the service-agreement address, which must end in "/1001.do".
        assertTrue(manage.SCCSWLoginXieByService.endsWith("/1001.do"));
    }
}
