/* Stand-in for the QuickSDK channel platform: generic success/failure callback. */
package com.quicksdk;

public interface BaseCallBack {
    void onSuccess(Object... objects);

    void onFailed(Object... objects);
}
