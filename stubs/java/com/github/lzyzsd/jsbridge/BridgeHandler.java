// Stand-in for the JsBridge library (not served by any registry): native code answering a page's call.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
