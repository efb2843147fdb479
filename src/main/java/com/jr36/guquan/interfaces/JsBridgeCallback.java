package com.jr36.guquan.interfaces;

import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * Receives every JS bridge call GqBridgeWebView registers, tagged with the handler it came from.
 */
public interface JsBridgeCallback {

    enum NativeAction {
        toast, error, success, pullDownRefreshEnd, Request, setTitle, menutype, reload
    }

    /**
     * json is the page's data as sent; the page gets an answer only through function.
     */
    void callback(NativeAction nativeAction, String json, CallBackFunction function);
}
