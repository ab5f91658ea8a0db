/* Stand-in for the JiYan carrier one-tap login SDK: OperatorType enum of mobile carriers. */
package com.xuanwu.jiyansdk.utils;

public enum OperatorType {
    CMCC, CUCC, CTCC, NOSIM, UNKNOW;

    public static String getString(OperatorType type) {
        if (type == null) {
            return "unknown";
        }
        switch (type) {
            case CMCC:
                return "mobile";
            case CUCC:
                return "unicom";
            case CTCC:
                return "telecom";
            case NOSIM:
                return "nosim";
            default:
                return "unknown";
        }
    }
}
