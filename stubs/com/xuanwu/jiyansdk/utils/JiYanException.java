/* Stand-in for the JiYan carrier one-tap login SDK: JiYanException carrying an error code, message and detail. */
package com.xuanwu.jiyansdk.utils;

public class JiYanException extends Exception {

    private final String code;
    private final String msg;
    private final String detail;

    public JiYanException(String code, String msg, String detail) {
        super(code + ": " + msg + " (" + detail + ")");
        this.code = code;
        this.msg = msg;
        this.detail = detail;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getDetail() {
        return detail;
    }
}
