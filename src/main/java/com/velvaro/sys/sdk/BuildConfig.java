/*
 * Build switches of the SDK.
 */
package com.velvaro.sys.sdk;

public final class BuildConfig {
    /** Offers real-name certification after a one-tap login that needs it. */
    public static final boolean FLAG_SHIMING = true;
}
