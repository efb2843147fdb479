package com.jr36.guquan.geetest;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.jr36.guquan.net.util.BuildConfigUtil;

/**
 * 极验验证码弹窗. The captcha is Geetest's web page (BuildConfigUtil's captcha host), shown in a
 * WebView inside the layout's container; the page reports back through the JSInterface object.
 */
public class GtDialog extends Dialog {
    private static final String GT_PAGE = "static/appweb/app-index.html";

    private final String gt;
    private final String challenge;
    private final boolean success;
    private final int layoutId;
    private final int containerId;
    private GtListener gtListener;
    private WebView webView;

    /**
     * layoutId is the dialog's layout, containerId the ViewGroup in it that holds the page.
     */
    public GtDialog(Context context, String gt, String challenge, boolean success, int layoutId, int containerId) {
        super(context);
        this.gt = gt;
        this.challenge = challenge;
        this.success = success;
        this.layoutId = layoutId;
        this.containerId = containerId;
    }

    public void setGtListener(GtListener gtListener) {
        this.gtListener = gtListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onStart() {
        super.onStart();
        webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "JSInterface");
        ((ViewGroup) findViewById(containerId)).addView(webView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.loadUrl(BuildConfigUtil.getGeetestUrl() + GT_PAGE + "?gt=" + gt + "&challenge=" + challenge + "&success=" + (success ? 1 : 0)
                + "&product=embed&mobile=true");
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (webView != null) {
            ((ViewGroup) findViewById(containerId)).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    /**
     * code "1" is a passed captcha; result is JSON with geetest_challenge, geetest_validate and
     * geetest_seccode.
     */
    @JavascriptInterface
    public void gtCallBack(final String code, final String result, String message) {
        onMain(new Runnable() {
            @Override
            public void run() {
                dismiss();
                gtListener.gtResult("1".equals(code), result);
            }
        });
    }

    @JavascriptInterface
    public void gtCallReady(final boolean ready) {
        onMain(new Runnable() {
            @Override
            public void run() {
                gtListener.gtCallReady(ready);
            }
        });
    }

    @JavascriptInterface
    public void gtCloseWindow() {
        onMain(new Runnable() {
            @Override
            public void run() {
                dismiss();
                gtListener.gtCallClose();
            }
        });
    }

    /**
     * The page calls on a WebView thread; the listener is told on the main thread, if set.
     */
    private void onMain(Runnable runnable) {
        if (gtListener != null) {
            findViewById(containerId).post(runnable);
        }
    }

    public interface GtListener {
        void gtResult(boolean success, String result);

        void gtCallReady(Boolean status);

        void gtCallClose();
    }
}
