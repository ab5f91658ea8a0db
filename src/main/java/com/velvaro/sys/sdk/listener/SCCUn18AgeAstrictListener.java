/*
 * Answer of the minor check: whether the logged-in user may keep playing.
 */
package com.velvaro.sys.sdk.listener;

public interface SCCUn18AgeAstrictListener {
    void onSuccess(String msg);

    void onFailure(String msg);
}
