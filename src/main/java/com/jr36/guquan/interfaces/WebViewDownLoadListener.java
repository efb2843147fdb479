/*
 * Turns a WebView download into an ACTION_VIEW intent for its URL and ignores the user agent, type
 * and size. The callback runs only after that intent starts without throwing.
 */
package com.jr36.guquan.interfaces;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 网页中的下载交给外部应用（浏览器）处理，然后通知 IntentCallback。
 */
public class WebViewDownLoadListener implements DownloadListener {

    private Context context;
    private IntentCallback callback;

    public WebViewDownLoadListener(Context context, IntentCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // A missing handler or a bad URL throws here; the early return skips the callback, so it
        // signals only a launched intent.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (callback != null) {
            callback.intentCallBack();
        }
    }
}
