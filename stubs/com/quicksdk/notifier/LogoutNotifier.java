/* Stand-in for the QuickSDK channel platform: result of User.logout. */
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
