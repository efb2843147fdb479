/*
 * Runnable base storing a ShareInfo for subclasses to use in run.
 */
package com.vellarex.share.base;

public abstract class ShareRunnable implements Runnable {
    protected ShareInfo shareInfo;

    public ShareRunnable(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }
}
