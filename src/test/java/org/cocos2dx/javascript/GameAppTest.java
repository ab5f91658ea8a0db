/*
 * Drives the app's launch path and its bridge calls under Robolectric: each test runs the splash
 * and privacy screens, starts AppActivity from the intent they produce, then calls
 * AppActivity.callSdk the way the JS layer would. Results are read from two shared logs, the SDK
 * call strings in QuickSDK.calls and the scripts sent back in
 * Cocos2dxJavascriptJavaBridge.scripts, and from shadowed dialogs, toasts and started intents.
 * These logs, the SdkQuick fields and the config URL property are static, so reset() clears them
 * before each test. stop() removes any exit-blocking security manager and local server afterwards.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.EditText;

import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.sun.net.httpserver.HttpServer;

import org.cocos2dx.javascript.service.quickSDK.PrivacyActivity;
import org.cocos2dx.javascript.service.quickSDK.SdkQuick;
import org.cocos2dx.javascript.service.quickSDK.SplashActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/** The game app's jobs, from the launcher through the JS layer's calls on the bridge. */
@RunWith(RobolectricTestRunner.class)
public class GameAppTest {
    /**
     * Role report in the shape the JS layer sends it: every value is a JSON string, numbers
     * included. The playerId r9 is what the role test looks for in the SDK log.
     */
    private static final String ROLE = "{\"serverId\":\"1\",\"serverName\":\"s1\",\"playerName\":\"hero\",\"playerId\":\"r9\","
            + "\"playerLevel\":\"5\",\"vipLevel\":\"0\",\"ingot\":\"10\",\"factionName\":\"f\",\"roleCTime\":\"1700000000\","
            + "\"roleSex\":\"1\",\"power\":\"99\",\"sceneValue\":\"1\"}";
    /**
     * Order in the shape the JS layer sends it. customOrderId o1, productId gold_6 and price 6
     * reappear in the expected Payment.pay log line, and the order has no roleCTime field.
     */
    private static final String ORDER = "{\"serverName\":\"s1\",\"roleName\":\"hero\",\"roleId\":\"r9\",\"roleLevel\":\"5\","
            + "\"vipLevel\":\"0\",\"gameBalance\":\"10\",\"unionName\":\"f\",\"customOrderId\":\"o1\",\"productDesc\":\"gold\","
            + "\"productCount\":\"1\",\"price\":\"6\",\"productId\":\"gold_6\",\"customInfo\":\"x\"}";
    /**
     * Only launch() sets this controller, so lifecycleIsForwardedToTheSdk can drive more lifecycle
     * steps on the same activity.
     */
    private ActivityController<AppActivity> app;
    /**
     * Set only by the remote-config test; stop() shuts it down after every test, including a
     * failed one, so the port does not stay bound.
     */
    private HttpServer config;

    @Before
    public void reset() throws Exception {
        // isinit is private, so reflection is the only way to reset it between tests; set(null,
        // ...) works because the field is static.
        Field f = SdkQuick.class.getDeclaredField("isinit");
        f.setAccessible(true);
        f.set(null, false);
        // callbackUrl and both call logs outlive a single test. Tests that read the last script or
        // count Payment.pay lines rely on starting from empty.
        SdkQuick.callbackUrl = null;
        QuickSDK.calls.clear();
        Cocos2dxJavascriptJavaBridge.scripts.clear();
        // Only the remote-config test sets this property; clearing it keeps that test's local URL
        // out of later tests.
        System.clearProperty("privacy.config.url");
    }

    @After
    public void stop() {
        // Undoes forbidExit(); without this, later exits, including the JVM's own at the end of
        // the run, would hit the throwing checkExit. Setting null is allowed because that
        // manager's checkPermission permits everything.
        System.setSecurityManager(null);
        if (config != null)
            config.stop(0);
    }

    private static void idle() {
        // Runs the main-looper tasks due within the next two seconds of shadow time. That covers
        // the one-second delay QuickSdkSplashActivity posts before onSplashStop.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
    }

    /** Splash, then the privacy gate (answering its dialog when asked), up to the started AppActivity. */
    private Intent throughPrivacy(Boolean agree) throws Exception {
        // The splash starts the privacy screen only from its delayed onSplashStop, so idle() must
        // run before its started intent can be read.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        // The privacy screen is built from the intent the splash actually started, not from a
        // fresh intent.
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        // null answers no dialog; use it for launches where agreement is already stored. true
        // presses the positive button of the latest dialog and false the negative one.
        if (agree != null)
            click(agree ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
        // The config request is answered on the HTTP server's own thread, and shadow time cannot
        // make it arrive. So the loop also sleeps 25 ms of real time each round, up to about five
        // seconds in all. It stops early once the activity finishes or has asked for a permission.
        for (int i = 0; i < 200; i++) {
            idle();
            if (privacy.isFinishing() || shadowOf(privacy).getLastRequestedPermission() != null)
                break;
            Thread.sleep(25);
        }
        // The remote-config test needs this activity after the return, to deliver the permission
        // result and read what it starts next.
        lastPrivacy = privacy;
        return shadowOf(privacy).getNextStartedActivity();
    }

    private PrivacyActivity lastPrivacy;

    /**
     * Takes the agree path and fails fast if the privacy screen started anything but AppActivity.
     * setup() then runs create, start and resume.
     */
    private AppActivity launch() throws Exception {
        Intent next = throughPrivacy(true);
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        app = Robolectric.buildActivity(AppActivity.class, next).setup();
        return app.get();
    }

    /**
     * Idles after the press so that work posted by the button's listener runs before the caller
     * asserts.
     */
    private static void click(int which) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(which).performClick();
        idle();
    }

    /**
     * The account field is found by android.R.id.edit, the id User.login gives it. The login flow
     * trims the name and reports an empty one as a failed login.
     */
    private static void login(String name) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(name);
        click(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Throws IndexOutOfBoundsException when no script was sent, so call it only after an action
     * expected to reach the JS layer.
     */
    private static String lastScript() {
        return Cocos2dxJavascriptJavaBridge.scripts.get(Cocos2dxJavascriptJavaBridge.scripts.size() - 1);
    }

    @Test
    public void launchInitsTheSdkAndVersionCarriesItsChannel() throws Exception {
        launch();
        assertTrue(QuickSDK.calls.contains("Sdk.init(YOUR_PRODUCT_CODE, YOUR_PRODUCT_KEY)"));
        // The expected version joins three fields with '|'. The trailing 1 is the channel that the
        // test name refers to.
        assertEquals("1.0.101|com.xsball.quick2|1", AppActivity.callSdk("getVersion", null));
    }

    @Test
    public void privacyAgreementIsStoredAndDeclineExits() throws Exception {
        launch();
        // Clears the dialog record so the next assertion proves that a second pass shows no
        // privacy dialog, because launch() already stored the agreement.
        ShadowAlertDialog.reset();
        assertNotNull(throughPrivacy(null));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Wiping the preferences file that holds the stored agreement makes the dialog appear
        // again for the decline case.
        RuntimeEnvironment.getApplication().getSharedPreferences("mark_prefs_quick", Context.MODE_PRIVATE).edit().clear().commit();
        // Declining is expected to call System.exit. forbidExit turns that call into a
        // SecurityException with the message exit, so the test JVM survives and can check it.
        forbidExit();
        try {
            throughPrivacy(false);
            fail("declining must exit");
        } catch (SecurityException expected) {
            assertEquals("exit", expected.getMessage());
        }
    }

    @Test
    public void remoteConfigAsksPermissionsOnceAndSetsCallbackUrl() throws Exception {
        // Port 0 lets the system choose a free port, which is read back when the URL is built.
        config = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        config.createContext("/", exchange -> {
            // The slashes in callbackUrl are escaped as \/, so a correct JSON parse must give the
            // plain-slash URL asserted below. needRequestPermissions is the string 1, not a
            // number.
            byte[] body = "{\"needRequestPermissions\":\"1\",\"callbackUrl\":\"http:\\/\\/pay.example\\/cb\"}".getBytes(StandardCharsets.UTF_8);
            // The length passed must be the byte count, which is why the body is encoded first.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        config.start();
        // The path is arbitrary: a context at / matches every request path.
        System.setProperty("privacy.config.url", "http://127.0.0.1:" + config.getAddress().getPort() + "/index2.php");
        throughPrivacy(true);
        assertEquals("http://pay.example/cb", SdkQuick.callbackUrl);
        // needRequestPermissions set to 1 makes the privacy screen ask for permissions instead of
        // moving on at once.
        assertNotNull(shadowOf(lastPrivacy).getLastRequestedPermission());
        // Delivers an empty permission result, as a dismissed prompt would give; AppActivity must
        // still start afterwards.
        lastPrivacy.onRequestPermissionsResult(100, new String[0], new int[0]);
        assertEquals(AppActivity.class.getName(), shadowOf(lastPrivacy).getNextStartedActivity().getComponent().getClassName());

        // the refused prompt is remembered: the next launch goes straight on
        Intent next = throughPrivacy(null);
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());

        // a server that takes the request and never answers still lets the game start
        try (java.net.ServerSocket silent = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            System.setProperty("privacy.config.url", "http://127.0.0.1:" + silent.getLocalPort() + "/index2.php");
            next = throughPrivacy(null);
            assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void lifecycleIsForwardedToTheSdk() throws Exception {
        launch();
        // Runs a full cycle after launch's create, start and resume, so every forwarded callback
        // fires at least once, onNewIntent and the restart included.
        app.newIntent(new Intent()).pause().stop().restart().start().resume().destroy();
        // The calls are joined into one string because contains must match prefixes.
        // Sdk.onNewIntent is logged with its intent appended, so an exact list lookup would miss
        // it.
        String calls = QuickSDK.calls.toString();
        for (String call : new String[]{"Sdk.onCreate", "Sdk.onStart", "Sdk.onResume", "Sdk.onPause", "Sdk.onStop", "Sdk.onNewIntent", "Sdk.onDestroy"})
            assertTrue(call, calls.contains(call));
    }

    @Test
    public void loginSwitchAndLogoutReachTheJsLayer() throws Exception {
        launch();
        AppActivity.callSdk("onShowLogin", null);
        login("");
        // The empty name was rejected, so nothing reached the JS layer.
        assertTrue(Cocos2dxJavascriptJavaBridge.scripts.isEmpty());

        AppActivity.callSdk("onShowLogin", null);
        login("player1");
        // The first non-empty login takes the success path. The uid is expected with the prefix
        // shunchen_1_, and the token follows as a second argument.
        assertTrue(lastScript().startsWith("window.JsbUtils.onSdkLoginSuc('shunchen_1_player1','"));

        AppActivity.callSdk("onShowLogin", null);
        login("player2");
        // A login while an account is active counts as an account switch, so the JS layer gets
        // onSdkSwitchRole instead.
        assertTrue(lastScript().startsWith("window.JsbUtils.onSdkSwitchRole('shunchen_1_player2','"));

        AppActivity.callSdk("onLogoutSdk", null);
        // Logout has no click() to idle for it, so idle() runs any work it posted before the last
        // script is read.
        idle();
        assertEquals("window.JsbUtils.onSdkLogoutSuc();", lastScript());
    }

    @Test
    public void roleReportsReachTheSdkOnlyWhileLoggedIn() throws Exception {
        launch();
        AppActivity.callSdk("onEnterGame", ROLE);
        // A role report before login must not reach the SDK. This also relies on Sdk.init during
        // launch having cleared any role stored by an earlier test.
        assertNull(User.getInstance().getGameRoleInfo());
        AppActivity.callSdk("onShowLogin", null);
        login("player1");
        AppActivity.callSdk("onLevelUp", ROLE);
        assertEquals("r9", User.getInstance().getGameRoleInfo().getGameRoleID());
        // onLevelUp is expected to report the role with isCreateRole set to true.
        assertTrue(QuickSDK.calls.contains("User.setGameRoleInfo(r9, true)"));
    }

    @Test
    public void payPassesOrderAndRoleAndCatchesBadJson() throws Exception {
        launch();
        AppActivity.callSdk("pay", ORDER);
        // with no roleCTime the role's creation time is now, in whole seconds
        assertTrue(QuickSDK.calls.stream().anyMatch(c -> c.matches("Payment\\.pay\\(o1, gold_6, 6\\.0, \\d{10}\\)")));
        // The malformed JSON must be caught inside the bridge call. The test then continues, and
        // the log still holds exactly one Payment.pay line.
        AppActivity.callSdk("pay", "{not json");
        assertEquals(1, QuickSDK.calls.stream().filter(c -> c.startsWith("Payment.pay")).count());
    }

    private static void forbidExit() {
        // checkPermission does nothing, so every other check passes, including stop() setting the
        // manager back to null. Only checkExit throws.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }
        });
    }

    @Test
    public void backAsksThenExitsThroughTheSdk() throws Exception {
        AppActivity activity = launch();
        activity.onBackPressed();
        // The back key is expected to ask first, and the negative answer must leave Sdk.exit
        // uncalled.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(QuickSDK.calls.contains("Sdk.exit"));
        // onCloseGame is expected to raise the confirmation again. The positive press below should
        // call Sdk.exit, finish the activity and then end the process.
        AppActivity.callSdk("onCloseGame", null);
        forbidExit();
        try {
            // System.exit runs inside the click, so the SecurityException surfaces here, after
            // Sdk.exit has been logged and finish() called.
            click(DialogInterface.BUTTON_POSITIVE);
            fail("exit must end the process");
        } catch (SecurityException expected) {
            assertTrue(QuickSDK.calls.contains("Sdk.exit"));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void appShopOpensMarketElseWarns() throws Exception {
        AppActivity activity = launch();
        AppActivity.callSdk("onShowAppShop", "com.example.game");
        idle();
        // With no app able to handle a market intent, a toast is expected instead; only a fragment
        // of its text is matched.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("应用市场"));

        ResolveInfo market = new ResolveInfo();
        market.activityInfo = new ActivityInfo();
        market.activityInfo.packageName = "com.market";
        market.activityInfo.name = "Market";
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=com.example.game"));
        // Registers a handler for exactly this market intent, so the second call finds an app to
        // open and starts it.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, market);
        AppActivity.callSdk("onShowAppShop", "com.example.game");
        idle();
        assertEquals("market://details?id=com.example.game", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void jsCallNativeAnswersTheJsLayer() throws Exception {
        launch();
        // params is a JSON array sent as a string inside the outer JSON.
        AppActivity.callSdk("onJsCallNative", "{\"methodName\":\"DemoTest\",\"params\":\"[1,2]\"}");
        assertTrue(lastScript().startsWith("window.JsbUtils.nativeCallJs('DemoTest',{"));
        assertTrue(lastScript().contains("\"count\":13222"));
    }

    @Test
    public void productListNeedsAJsonArray() throws Exception {
        launch();
        // A JSON array string is accepted without error.
        AppActivity.callSdk("requestProductData", "[\"gold_6\",\"gold_30\"]");
        try {
            // A bare id is not JSON. The failure is expected to come back wrapped in
            // InvocationTargetException, so callSdk reaches its handler by reflection.
            AppActivity.callSdk("requestProductData", "gold_6");
            fail();
        } catch (java.lang.reflect.InvocationTargetException expected) {
            assertTrue(expected.getCause() instanceof RuntimeException);
        }
    }
}
