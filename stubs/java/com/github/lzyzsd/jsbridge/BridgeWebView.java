// Stand-in for the JsBridge library (not served by any registry): message passing between a page and named native handlers.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A page calls {@code WebViewJavascriptBridge.callHandler(name, data, callback)} (or
 * {@code send(data, callback)} for the default handler). The call reaches the handler registered
 * under that name on the main thread, and what the handler passes to its CallBackFunction reaches
 * the page's callback. The page object is installed when a page finishes loading and then fires
 * the document event "WebViewJavascriptBridgeReady".
 */
public class BridgeWebView extends WebView {
    /** Name of the native object the page script talks to. */
    public static final String NATIVE_NAME = "WebViewJavascriptBridgeNative";

    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var cbs={},n=0;"
            + "function call(h,d,cb){var id='';if(cb){id='cb_'+(++n);cbs[id]=cb;}"
            + NATIVE_NAME + ".send(h||'',d==null?'':(typeof d==='string'?d:JSON.stringify(d)),id);}"
            + "window.WebViewJavascriptBridge={callHandler:call,send:function(d,cb){call('',d,cb);},"
            + "_reply:function(id,d){var cb=cbs[id];delete cbs[id];if(cb)cb(d);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BridgeHandler defaultHandler;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeBridge(), NATIVE_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    void injectBridge() {
        runScript(BRIDGE_JS);
    }

    private void runScript(String script) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(script, null);
        } else {
            loadUrl("javascript:" + script);
        }
    }

    /** The object the page script calls; its calls arrive on a WebView thread. */
    public class NativeBridge {
        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler handler = handlerName == null || handlerName.isEmpty()
                            ? defaultHandler : handlers.get(handlerName);
                    if (handler != null) {
                        handler.handler(data, new Reply(callbackId));
                    }
                }
            });
        }
    }

    private class Reply implements CallBackFunction {
        private final String callbackId;

        Reply(String callbackId) {
            this.callbackId = callbackId;
        }

        @Override
        public void onCallBack(String data) {
            if (callbackId == null || callbackId.isEmpty()) {
                return;
            }
            // Both values travel as quoted JS string literals.
            final String script = "window.WebViewJavascriptBridge._reply(" + JSONObject.quote(callbackId)
                    + "," + JSONObject.quote(data) + ")";
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    runScript(script);
                }
            });
        }
    }
}
