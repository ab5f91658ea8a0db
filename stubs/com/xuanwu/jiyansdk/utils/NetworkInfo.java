/* Stand-in for the JiYan carrier one-tap login SDK: NetworkInfo that maps the SIM operator code to an OperatorType. */
package com.xuanwu.jiyansdk.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class NetworkInfo {

    private static Context rememberedContext;

    private NetworkInfo() {
    }

    /** Reads the SIM operator from TelephonyManager and remembers the application context. */
    public static OperatorType getOperatorType(Context ctx) {
        if (ctx == null) {
            return OperatorType.NOSIM;
        }
        rememberContext(ctx);
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getSimOperator();
        if (op == null || op.isEmpty()) {
            return OperatorType.NOSIM;
        }
        switch (op) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return OperatorType.CMCC;
            case "46001":
            case "46006":
            case "46009":
                return OperatorType.CUCC;
            case "46003":
            case "46005":
            case "46011":
                return OperatorType.CTCC;
            default:
                return OperatorType.UNKNOW;
        }
    }

    /** Uses the last remembered context; NOSIM when none is known. */
    public static OperatorType getOperatorType() {
        Context ctx = rememberedContext;
        if (ctx == null) {
            return OperatorType.NOSIM;
        }
        return getOperatorType(ctx);
    }

    /** Stores the application context (or the context itself if it has none). */
    public static void rememberContext(Context ctx) {
        if (ctx == null) {
            return;
        }
        Context app = ctx.getApplicationContext();
        rememberedContext = app != null ? app : ctx;
    }
}
