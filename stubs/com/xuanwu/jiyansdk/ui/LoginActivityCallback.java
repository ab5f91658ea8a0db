/* Stand-in for the JiYan carrier one-tap login SDK: callback for events of the one-tap login page. */
package com.xuanwu.jiyansdk.ui;

import com.xuanwu.jiyansdk.utils.JiYanException;

public interface LoginActivityCallback {
    void oneClickLoginCompletion(String token);

    void clickedSwitchAccountButton();

    void clickedCloseButton();

    void aExceptionOccurred(JiYanException exp);
}
