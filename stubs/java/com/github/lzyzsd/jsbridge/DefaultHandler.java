// Stand-in for the JsBridge library (not served by any registry): answers messages sent without a handler name.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        // Nothing is done with the data; the page's callback gets an empty answer.
        if (function != null) {
            function.onCallBack("");
        }
    }
}
