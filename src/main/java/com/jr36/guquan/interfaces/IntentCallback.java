package com.jr36.guquan.interfaces;

/**
 * Told when a page's link has been handed to another app (e.g. a download).
 */
public interface IntentCallback {
    void intentCallBack();
}
