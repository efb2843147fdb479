/*
 * Shows one page, named by the "url" intent extra, in a WebView that is built in code and added to
 * ll_content. The toolbar title follows the page title and a progress bar follows loading.
 * shouldOverrideUrlLoading filters every navigation: it sends Alipay H5 payment URLs through
 * PayTask on a worker thread, passes app-specific and non-HTTP links elsewhere, and opens
 * LoginActivity when a page needs a login. The page calls native code through the kr36 JavaScript
 * interface, whose methods post Message2 events that onMessageEvent handles on the main thread. A
 * picked picture returns in onActivityResult and is uploaded, and the outcome goes back to the
 * page through androidUploadFileCallback.
 */
package com.jr36.guquan.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.jr36.guquan.R;
import com.jr36.guquan.app.GqApplication;
import com.jr36.guquan.entity.JsShareInfo;
import com.jr36.guquan.event.Message2;
import com.jr36.guquan.interfaces.IntentCallback;
import com.jr36.guquan.interfaces.WebViewDownLoadListener;
import com.jr36.guquan.login.view.LoginActivity;
import com.jr36.guquan.net.UserAgentUtil;
import com.jr36.guquan.net.util.GsonUtil;
import com.jr36.guquan.net.util.NetCookieManager;
import com.jr36.guquan.session.UserSessionManager;
import com.jr36.guquan.ui.activity.picture.PictureActivity;
import com.jr36.guquan.ui.activity.picture.PictureParams;
import com.jr36.guquan.ui.activity.picture.PictureUploader;
import com.jr36.guquan.ui.activity.picture.UploadCallback;
import com.jr36.guquan.ui.base.BaseActivity;
import com.jr36.guquan.ui.dialog.KrDialog;
import com.jr36.guquan.ui.dialog.LoadDialog;
import com.jr36.guquan.ui.dialog.WebViewMoreDialog;
import com.jr36.guquan.ui.widget.tsnackbar.PromptType;
import com.jr36.guquan.ui.widget.tsnackbar.TSnackBar;
import com.jr36.guquan.utils.AndroidBug5497Workaround;
import com.jr36.guquan.utils.GqUtil;
import com.jr36.guquan.utils.LogUtil;
import com.jr36.guquan.utils.UrlInterceptUtil;
import com.vellarex.share.base.ShareInfo;
import com.vellarex.share.base.interfaces.OnShareCallback;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class WebViewActivity extends BaseActivity implements View.OnClickListener, IntentCallback, UploadCallback {
    /**
     * Compared with the payment result code; a match posts a Message2 with what 1602 after the
     * return URL is queued.
     */
    private static final String PAY_SUCCESS_CODE = "9000";
    /**
     * Message code for handler; msg.obj carries the URL to load.
     */
    private static final int MSG_LOAD_URL = 1;
    /**
     * Request code for LoginActivity; onActivityResult reloads the page if the user is logged in
     * afterwards, whatever the result code.
     */
    public static final int REQUEST_LOGIN = 4000;
    String url;
    @Bind(R.id.ll_content)
    LinearLayout ll_content;
    /**
     * Not bound by ButterKnife: initWebView creates it and adds it to ll_content, and onDestroy
     * removes and destroys it.
     */
    WebView webView;
    @Bind(R.id.progress)
    ProgressBar progressBar;
    @Bind(R.id.toolbar_title)
    TextView tv_title;
    /**
     * Last title reported by onReceivedTitle; used as the share title when the page gives no share
     * info.
     */
    String pageTitle;
    LoadDialog loadDialog;
    PictureUploader signatureUploader;

    /**
     * Created with the thread's default looper during activity construction, so the payment thread
     * can load the return URL on the UI thread; a null or empty msg.obj is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LOAD_URL:
                    if (!TextUtils.isEmpty((String) msg.obj))
                        webView.loadUrl((String) msg.obj);
                    break;

            }
        }
    };


    /**
     * Builds the intent without starting it, for callers that need startActivityForResult or extra
     * flags; the "url" key matches initOnCreate.
     */
    public static Intent getInstance(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    /**
     * Same "url" extra as getInstance, but starts the activity at once.
     */
    public static void start(Context context, String mUrl) {
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", mUrl));
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_webview;
    }

    /**
     * Given to WebViewDownLoadListener as its callback; it closes the activity only when the
     * WebView has no back history, so a page the user navigated to stays open.
     */
    @Override
    public void intentCallBack() {
        if (!isFinishing() && !webView.canGoBack()) {
            finish();
        }
    }

    @Override
    public void uploadFail(String failMsg) {
        if (!isFinishing()) {
            loadDialog.dismiss();
            TSnackBar.make(webView, "上传失败", PromptType.ERROR).show();
        }
    }

    @Override
    public void uploadSuccess(String desc) {
        if (!isFinishing()) {
            loadDialog.dismiss();
            String call = "javascript:androidUploadFileCallback(" + JSONObject.quote(desc) + ")";
            webView.loadUrl(call);
        }
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        AndroidBug5497Workaround.assistActivity(this);
        EventBus.getDefault().register(this);
        url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            finish();
        } else {
            loadDialog = new LoadDialog(this);
            initWebView();
            webView.loadUrl(url);
        }
    }

    @OnClick({R.id.toolbar_back, R.id.web_more})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            // The script calls back into loadWeixinShareInfo with the page's window.WEIXINSHARE as
            // JSON. That posts what 1003, and onMessageEvent then opens the share dialog.
            case R.id.web_more:
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:(function(){window.kr36.loadWeixinShareInfo(JSON.stringify(window.WEIXINSHARE))})()");
                    }
                });
                break;
        }
    }

    @Override
    protected void onResume() {
        // Hides any loading dialog left by shareCallback or by an upload when the user comes back
        // to this screen.
        super.onResume();
        if (loadDialog != null)
            loadDialog.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The kr36 interface methods run off the main thread, so they post events and this MAIN-mode
     * subscriber does the UI work. Events that arrive while finishing are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Message2 message) {
        if (!isFinishing())
            switch (message.what) {
                // Sent by loadWeixinShareInfo; the JSON string from the page is parsed into
                // JsShareInfo.
                case 1003:
                    showJsShareDialog(GsonUtil.parseJson(message.str, JsShareInfo.class));
                    break;
                // Both picker cases use request code 1001, handled in onActivityResult; 1005 also
                // passes the crop parameters.
                case 1004:
                    PictureActivity.startPictureActivity(this, 1001);
                    break;
                case 1005:
                    PictureActivity.startPictureActivity(this, 1001, PictureParams.croupParams());
                    break;
                // Here the share info comes ready-made in message.obj and is combined with the
                // current page URL.
                case 1300:
                    JsShareInfo jsShareInfo = (JsShareInfo) message.obj;
                    showShareDialog(ShareInfo.createJSInfo(jsShareInfo.shareTitle, jsShareInfo.shareImg, webView.getUrl(), jsShareInfo.shareDesc, "浏览器"));
                    break;
                case 1403:
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                    break;
            }

    }

    /**
     * With no parsed share info, it falls back to the page URL, pageTitle and the launcher icon;
     * otherwise it uses the page's title, image and description with the current URL. The dialog's
     * refresh action reloads the WebView.
     */
    private void showJsShareDialog(final JsShareInfo jsShareInfo) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                WebViewMoreDialog.newInstance(jsShareInfo == null ? ShareInfo.createInfo(webView.getUrl(), pageTitle, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), "浏览器") : ShareInfo.createJSInfo(jsShareInfo.shareTitle, jsShareInfo.shareImg, webView.getUrl(), jsShareInfo.shareDesc, "浏览器"))
                        .onCallbackListener(shareCallback)
                        .mOnClickListener(new WebViewMoreDialog.RefreshListener() {
                            @Override
                            public void onRefresh() {
                                webView.reload();
                            }
                        }).show(WebViewActivity.this);
            }
        });


    }

    /**
     * Same dialog as showJsShareDialog, but for an already built ShareInfo.
     */
    private void showShareDialog(final ShareInfo shareInfo) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                WebViewMoreDialog.newInstance(shareInfo)
                        .onCallbackListener(shareCallback)
                        .mOnClickListener(new WebViewMoreDialog.RefreshListener() {
                            @Override
                            public void onRefresh() {
                                webView.reload();
                            }
                        }).show(WebViewActivity.this);
            }
        });


    }

    /**
     * Shows a loading dialog when the share dialog reports its callback. It creates the dialog
     * here if initOnCreate did not, and onResume dismisses it.
     */
    private OnShareCallback shareCallback = new OnShareCallback() {
        @Override
        public void onCallbackListener() {
            if (loadDialog == null) {
                loadDialog = new LoadDialog(WebViewActivity.this);
            }
            loadDialog.showLoadingDialog("读取中");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login check runs before the result-code check, so a cancelled login still reloads if
        // a session exists.
        if (REQUEST_LOGIN == requestCode && UserSessionManager.getInstance().isLogin()) {
            webView.reload();
        }
        if (Activity.RESULT_OK == resultCode) {
            String str;
            switch (requestCode) {
                // Result of the picture picker opened for events 1004 and 1005. The upload reports
                // back through uploadSuccess or uploadFail, which dismiss the loading dialog shown
                // here.
                case 1001:
                    str = data.getStringExtra("PICTURE_PATH");
                    if (TextUtils.isEmpty(str)) {
                        TSnackBar.make(webView, "获取图片失败", PromptType.ERROR).show();
                    } else {
                        loadDialog.showLoadingDialog();
                        signatureUploader = new PictureUploader(this, new File(str));
                        signatureUploader.getSignatureData();
                        LogUtil.d("onActivityResult", "str = " + str);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The WebView is detached from its parent before destroy is called on it.
        ll_content.removeView(webView);
        if (webView != null)
            webView.destroy();
        super.onDestroy();
    }


    /**
     * 初始化WebView及其属性
     */

    private void initWebView() {
        // Built with the application context, not the activity, and sized to fill ll_content.
        webView = new WebView(GqApplication.getBaseApplication());
        ll_content.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        webView.setLayerType(View.LAYER_TYPE_NONE, null);
        webView.setBackgroundColor(getResources().getColor(R.color.transparent));
        WebSettings settings = webView.getSettings();
        // 有些网页禁止缩放功能
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // 有些网页禁止JavaScript脚本
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        // 让可视区域大小与网面相适应
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 缓存
        settings.setCacheMode(-1);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setSupportZoom(true);
        settings.setBlockNetworkImage(false);
        // Prefixes the default user agent with "kr36" and the app's own string, keeping the
        // WebView's original value at the end.
        settings.setUserAgentString("kr36 " + UserAgentUtil.getUserAgent() + " " + settings.getUserAgentString());
        settings.setAllowFileAccess(true);
        settings.setSaveFormData(true);
        //地理位置
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath("/data/data/com.jr36.guquan/databases/");
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Below API 19, images start off and onPageFinished turns them on, so the page text is
        // shown before images load.
        if (Build.VERSION.SDK_INT >= 19) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        // These named interfaces are removed before kr36 is added, so only kr36 is left for page
        // scripts.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");

        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.requestFocus();
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setDownloadListener(new WebViewDownLoadListener(this, this));

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                pageTitle = title;
                if (TextUtils.isEmpty(title)) {
                    tv_title.setText("");
                } else {
                    tv_title.setText(title);
                }

            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin,
                                                           final GeolocationPermissions.Callback callback) {
                new KrDialog.DialogBuilder(WebViewActivity.this)
                        .content(origin + " 请求获取你的位置")
                        .negativeText("拒绝")
                        .positiveText("允许")
                        .cancelable(false)
                        .click(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, which == DialogInterface.BUTTON_POSITIVE, false);
                            }
                        }).show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        // The name "kr36" is the window.kr36 object that the script in onClick calls.
        webView.addJavascriptInterface(new JavaScriptInterface(), "kr36");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                // Resends POST data without asking the user.
                resend.sendToTarget(); //重发
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // Resource loads for this URL are dropped without calling super.
                if (url.contains("sinaweibo://browser?url=http%3A%2F%2Fservice.weibo.com")) {
                } else {
                    super.onLoadResource(view, url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                if (isFinishing()) {
                    return true;
                }
                if (url.contains("https://mclient.alipay.com")) {//H5支付
                    // fetchOrderInfoFromH5PayUrl gives a non-empty order string only for a payment
                    // URL. h5Pay blocks, so it runs on a new thread and its return URL is passed
                    // back through handler as MSG_LOAD_URL.
                    final PayTask task = new PayTask(WebViewActivity.this);
                    String ret = task.fetchOrderInfoFromH5PayUrl(url);
                    if (!TextUtils.isEmpty(ret)) {
                        final String orderInfo = ret;
                        Thread payThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                com.alipay.sdk.util.H5PayResultModel H5PayResultModel = task.h5Pay(orderInfo, true);
                                if (!TextUtils.isEmpty(H5PayResultModel.getReturnUrl())) {
                                    Message msg = new Message();
                                    msg.what = MSG_LOAD_URL;
                                    msg.obj = H5PayResultModel.getReturnUrl();
                                    handler.sendMessage(msg);
                                    if (PAY_SUCCESS_CODE.equals(H5PayResultModel.getResultCode())) {
                                        EventBus.getDefault().post(new Message2(1602));
                                    }
                                }
                            }
                        });
                        payThread.start();
                    } else {
                        // Not a payment order, so the URL is loaded as an ordinary page.
                        view.loadUrl(url);
                    }
                } else if (url.contains("sinaweibo://browser?url=http%3A%2F%2Fservice.weibo.com")) {

                } else if (GqUtil.urlFormat(WebViewActivity.this, url)) {
                    if (!webView.canGoBack()) {
                        finish();
                    }
                } else if (GqUtil.localKrIntercept(WebViewActivity.this, url)) {
                    if (!webView.canGoBack()) {
                        finish();
                    }
                } else if (UrlInterceptUtil.isWebLogin(url) && !UserSessionManager.getInstance().isLogin()) {
                    startActivityForResult(new Intent(WebViewActivity.this, LoginActivity.class), REQUEST_LOGIN);
                } else if (!Uri.parse(url).getScheme().startsWith("http") && !Uri.parse(url).getScheme().startsWith("https")) {
                    if ("about:blank".equals(url)) {
                        // Lets the WebView load about:blank itself instead of sending it to an
                        // intent.
                        return false;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    try {
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If no activity can handle the intent, the default return lets the
                        // WebView try the URL.
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                } else {
                    // Ordinary http(s) pages are loaded by hand in the same WebView.
                    view.loadUrl(url);
                    return true;
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // Undoes the image block set in initWebView below API 19, once the page text
                    // has loaded.
                    if (webView != null && webView.getSettings() != null && !webView.getSettings().getLoadsImagesAutomatically()) {
                        webView.getSettings().setLoadsImagesAutomatically(true);
                    }
                } catch (Exception e) {
                }
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
            }
        });
        NetCookieManager.getInstance().setAcceptThirdPartyCookies(webView);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first, and the activity closes only when there is nothing
        // left.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }


    /**
     * Methods callable from page script as window.kr36.*. Apart from copyText, each one only posts
     * a Message2 for onMessageEvent.
     */
    public class JavaScriptInterface {
        @JavascriptInterface
        public void chooseFile() {
            EventBus.getDefault().post(new Message2(1004));
        }

        @JavascriptInterface
        public void chooseFile(int choose) {
            if (choose == 0) {
                EventBus.getDefault().post(new Message2(1005));
            } else {
                EventBus.getDefault().post(new Message2(1004));
            }
        }

        @JavascriptInterface
        public void loadWeixinShareInfo(String json) {
            Message2 message2 = new Message2();
            message2.what = 1003;
            message2.str = json;
            EventBus.getDefault().post(message2);
        }

        @JavascriptInterface
        public void copyText(String content) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", content);
            clipboard.setPrimaryClip(clip);
        }
    }

}
