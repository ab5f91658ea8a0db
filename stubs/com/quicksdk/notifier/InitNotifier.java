/* Stand-in for the QuickSDK channel platform: result of Sdk.init. */
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
