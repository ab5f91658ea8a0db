/* Stand-in for the QuickSDK channel platform: no billing service here, every payment is reported unpaid. */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.notifier.PayNotifier;

public class Payment {
    private static final Payment INSTANCE = new Payment();

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        // Writes to QuickSDK.calls, a test log the real SDK lacks; the pay test matches this exact
        // text.
        QuickSDK.log("Payment.pay(" + order.getCpOrderID() + ", " + order.getGoodsID() + ", " + order.getAmount() + ", " + role.getRoleCreateTime() + ")");
        PayNotifier n = QuickSDK.getInstance().getPayNotifier();
        if (n != null) {
            n.onFailed(order.getCpOrderID(), "no billing service", order.getExtrasParams());
        }
    }
}
