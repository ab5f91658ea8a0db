/* Stand-in for the JiYan carrier one-tap login SDK: callback that supplies a custom view for the login page. */
package com.xuanwu.jiyansdk.ui;

import android.content.Context;
import android.view.View;

public interface CustomViewCallback {
    View handler(Context context);
}
