/*
 * Listener with a single no-argument notification method and no result data.
 */
package com.vellarex.share.base.interfaces;

public interface OnShareCallback {
    void onCallbackListener();
}
