/* Stand-in for the QuickSDK channel platform: notifier registry plus a call log of every SDK call. */
package com.quicksdk;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuickSDK {
    /**
     * A test log only this stub has; every logging call appends here and prints, and the tests
     * clear it between runs.
     */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    static void log(String s) {
        calls.add(s);
        System.out.println("QuickSDK <- " + s);
    }

    private static final QuickSDK INSTANCE = new QuickSDK();

    public static QuickSDK getInstance() {
        return INSTANCE;
    }

    private boolean landScape;
    private InitNotifier initNotifier;
    private LoginNotifier loginNotifier;
    private LogoutNotifier logoutNotifier;
    private SwitchAccountNotifier switchAccountNotifier;
    private PayNotifier payNotifier;
    private ExitNotifier exitNotifier;

    public void setIsLandScape(boolean landScape) {
        this.landScape = landScape;
        log("setIsLandScape(" + landScape + ")");
    }

    public boolean isLandScape() {
        return landScape;
    }

    public QuickSDK setInitNotifier(InitNotifier n) { initNotifier = n; return this; }
    public QuickSDK setLoginNotifier(LoginNotifier n) { loginNotifier = n; return this; }
    public QuickSDK setLogoutNotifier(LogoutNotifier n) { logoutNotifier = n; return this; }
    public QuickSDK setSwitchAccountNotifier(SwitchAccountNotifier n) { switchAccountNotifier = n; return this; }
    public QuickSDK setPayNotifier(PayNotifier n) { payNotifier = n; return this; }
    public QuickSDK setExitNotifier(ExitNotifier n) { exitNotifier = n; return this; }

    public InitNotifier getInitNotifier() { return initNotifier; }
    public LoginNotifier getLoginNotifier() { return loginNotifier; }
    public LogoutNotifier getLogoutNotifier() { return logoutNotifier; }
    public SwitchAccountNotifier getSwitchAccountNotifier() { return switchAccountNotifier; }
    public PayNotifier getPayNotifier() { return payNotifier; }
    public ExitNotifier getExitNotifier() { return exitNotifier; }

    /** This channel has no exit box of its own. */
    public boolean isShowExitDialog() {
        // Fixed false here; in the real SDK the answer depends on the channel.
        return false;
    }
}
