/*
 * Connects named messages from the page's JavaScript bridge to a single JsBridgeCallback, tagging
 * each message with a NativeAction value. registerUIPlugin registers all eight handler names,
 * installs a DefaultHandler and stores the callback. Each handler reads the callback field only
 * when a message arrives. Messages that come in before a callback is set are dropped, and the
 * callback can be replaced at any time. triggerJSDomPulldownRefresh goes the other way and calls a
 * function on the page.
 */
package com.jr36.guquan.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.jr36.guquan.interfaces.JsBridgeCallback;

public class GqBridgeWebView extends BridgeWebView {

    /**
     * This field is shared by every handler. While it is null, handlers ignore incoming messages
     * and never call their CallBackFunction.
     */
    private JsBridgeCallback callback;

    public GqBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GqBridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GqBridgeWebView(Context context) {
        this(context, null);
    }

    /**
     * The callback is assigned at the end of the chain. This still works because handlers read it
     * only when a message arrives, not when they are registered.
     */
    public void registerUIPlugin(JsBridgeCallback callback) {
        registerToast().registerError().registerSuccess().registerPulldownRefreshEnd().registerRequest()
                .registerSetTitle().registerMenuType().registerReload().registerHandler(new DefaultHandler()).callback(callback);
    }

    public GqBridgeWebView registerToast() {
        registerHandler("UI.toast", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (callback != null) {
                    // The raw data string and the CallBackFunction are passed on, so the callback
                    // can both read the page's payload and reply to the page.
                    callback.callback(JsBridgeCallback.NativeAction.toast, data, function);
                }
            }
        });
        return this;
    }

    public GqBridgeWebView registerError() {
        registerHandler("UI.error", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (callback != null) {
                    callback.callback(JsBridgeCallback.NativeAction.error, data, function);
                }
            }
        });
        return this;
    }

    public GqBridgeWebView registerSuccess() {
        registerHandler("UI.success", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (callback != null) {
                    callback.callback(JsBridgeCallback.NativeAction.success, data, function);
                }
            }
        });
        return this;
    }

    public GqBridgeWebView registerPulldownRefreshEnd() {
        registerHandler("UI.pullDownRefreshEnd", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (callback != null) {
                    callback.callback(JsBridgeCallback.NativeAction.pullDownRefreshEnd, data, function);
                }
            }
        });
        return this;
    }

    public GqBridgeWebView registerRequest() {
        // This name has no "UI." prefix. The page must send exactly "Request" to reach the Request
        // action.
        registerHandler("Request", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (callback != null) {
                    callback.callback(JsBridgeCallback.NativeAction.Request, data, function);
                }
            }
        });
        return this;
    }

    public GqBridgeWebView registerSetTitle() {
        registerHandler("UI.setTitle", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (callback != null) {
                    callback.callback(JsBridgeCallback.NativeAction.setTitle, data, function);
                }
            }
        });
        return this;
    }

    public GqBridgeWebView registerMenuType() {
        // Messages sent under "PageType.pageType" are reported as the menutype action.
        registerHandler("PageType.pageType", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (callback != null) {
                    callback.callback(JsBridgeCallback.NativeAction.menutype, data, function);
                }
            }
        });
        return this;
    }

    public GqBridgeWebView registerReload() {
        registerHandler("UI.reload", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (callback != null) {
                    callback.callback(JsBridgeCallback.NativeAction.reload, data, function);
                }
            }
        });
        return this;
    }

    /**
     * This sets the library's default handler rather than a named one. It differs from
     * registerHandler(String, BridgeHandler) only in taking a single argument.
     */
    public GqBridgeWebView registerHandler(BridgeHandler defaultHandler) {
        setDefaultHandler(defaultHandler);
        return this;
    }

    /**
     * Returns this view so the call can end a registration chain, as registerUIPlugin does.
     */
    public GqBridgeWebView callback(JsBridgeCallback callback) {
        this.callback = callback;
        return this;
    }

    public void triggerJSDomPulldownRefresh() {
        // Runs the page's global triggerDomEvent with the event name pullDownRefreshStart. The
        // page must define window.triggerDomEvent for this to have any effect.
        loadUrl("javascript:window.triggerDomEvent('pullDownRefreshStart');");
    }
}
