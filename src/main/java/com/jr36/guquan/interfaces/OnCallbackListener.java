package com.jr36.guquan.interfaces;

/**
 * Hands a result from a fragment to its host activity.
 */
public interface OnCallbackListener {
    void onCallback(int type, Object data);
}
