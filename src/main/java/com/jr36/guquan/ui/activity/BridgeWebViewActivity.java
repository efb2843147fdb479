/*
 * Hosts a bridged web page inside the app. The intent's H5Type and id give the URL, and a
 * GqBridgeWebView is created in code and placed inside the pull-to-refresh layout. Native actions
 * from page JavaScript arrive through callback() and through the jr36 JavaScript interface;
 * interface methods run off the main thread, so most of them only post Message2 events, which
 * onMessageEvent handles on the main thread. A picked picture comes back through onActivityResult
 * and is uploaded by PictureUploader, whose uploadFail or uploadSuccess hands the result back to
 * the page. Back presses and the toolbar back button both go through confirmDiscardEdit, so an
 * unfinished post can ask before closing.
 */
package com.jr36.guquan.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.jr36.guquan.R;
import com.jr36.guquan.app.GqApplication;
import com.jr36.guquan.entity.JsRequestEntity;
import com.jr36.guquan.entity.JsShareInfo;
import com.jr36.guquan.entity.JsToastEntity;
import com.jr36.guquan.entity.appmsg.UnReadMsgManager;
import com.jr36.guquan.event.Message2;
import com.jr36.guquan.interfaces.JsBridgeCallback;
import com.jr36.guquan.login.view.LoginActivity;
import com.jr36.guquan.net.util.BuildConfigUtil;
import com.jr36.guquan.net.util.GsonUtil;
import com.jr36.guquan.net.util.NetCookieManager;
import com.jr36.guquan.session.UserSession;
import com.jr36.guquan.session.UserSessionManager;
import com.jr36.guquan.net.UserAgentUtil;
import com.jr36.guquan.ui.activity.picture.PictureActivity;
import com.jr36.guquan.ui.activity.picture.PictureParams;
import com.jr36.guquan.ui.activity.picture.UploadCallback;
import com.jr36.guquan.ui.activity.picture.PictureUploader;
import com.jr36.guquan.ui.base.BaseActivity;
import com.jr36.guquan.ui.dialog.KrDialog;
import com.jr36.guquan.ui.dialog.LoadDialog;
import com.jr36.guquan.ui.dialog.MessageMoreDialog;
import com.jr36.guquan.ui.dialog.ShareDialog;
import com.jr36.guquan.ui.dialog.StatusDialog;
import com.jr36.guquan.ui.screens.WebRequestHelper;
import com.jr36.guquan.ui.widget.GqBridgeWebView;
import com.jr36.guquan.ui.widget.tsnackbar.PromptType;
import com.jr36.guquan.ui.widget.tsnackbar.TSnackBar;
import com.jr36.guquan.utils.AndroidBug5497Workaround;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.GqUtil;
import com.jr36.guquan.utils.LocalHtmlZipUtil;
import com.jr36.guquan.utils.LocalHtmlZipUtil.H5Type;
import com.jr36.guquan.utils.LogUtil;
import com.jr36.guquan.utils.UIUtil;
import com.jr36.guquan.utils.UrlInterceptUtil;
import com.jr36.guquan.utils.appdot.DotUtils;
import com.vellarex.share.base.ShareInfo;
import com.vellarex.share.base.interfaces.OnShareCallback;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 内部桥接页
 */
public class BridgeWebViewActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, JsBridgeCallback, UploadCallback {

    /**
     * Intent extra keys shared by newInstance, start and initOnCreate; if one side changes without
     * the other, the type or id reads as missing and the page closes at once.
     */
    private static final String TYPE = "TYPE";
    private static final String ID = "ID";
    /**
     * Built in initWebView rather than inflated, so it stays null if initOnCreate finishes early
     * because of missing extras.
     */
    GqBridgeWebView webView;
    /**
     * Replaced for each picked picture; uploads report back to this activity through the
     * UploadCallback methods.
     */
    PictureUploader imageUploader;
    LoadDialog loadDialog;
    /**
     * Derived once from h5Type and entityId by LocalHtmlZipUtil and loaded on create.
     */
    String url;
    String entityId;
    H5Type h5Type;

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.srl_sys)
    SwipeRefreshLayout srl_sys;
    @Bind(R.id.rl_right_container)
    RelativeLayout rl_right_container;// 右上角的按钮容器

    /**
     * Builds the launch intent without starting it; it is used here to open a sibling page of type
     * create with the same entity id.
     */
    public static Intent newInstance(Context context, H5Type type, String id) {
        return new Intent(context, BridgeWebViewActivity.class).putExtra(TYPE, type).putExtra(ID, id);
    }

    public static void start(Context context, H5Type type, String id) {
        context.startActivity(new Intent(context, BridgeWebViewActivity.class).putExtra(TYPE, type).putExtra(ID, id));
    }

    /**
     * Passed to the share dialog. When the dialog calls back, a loading dialog is shown, created
     * lazily because loadDialog may not be set yet; onResume dismisses it when the user returns.
     */
    private OnShareCallback shareCallback = new OnShareCallback() {
        @Override
        public void onCallbackListener() {
            if (loadDialog == null) {
                loadDialog = new LoadDialog(BridgeWebViewActivity.this);
            }
            loadDialog.showLoadingDialog("读取中");
        }
    };

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_bridge_webview;
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {

        // Installs the keyboard-resize workaround. EventBus registration is needed so
        // onMessageEvent receives the events posted by the JavaScript interface and by reload
        // actions.
        AndroidBug5497Workaround.assistActivity(this);
        // 注册EventBus
        EventBus.getDefault().register(this);

        h5Type = (H5Type) getIntent().getSerializableExtra(TYPE);
        entityId = getIntent().getStringExtra(ID);
        // Without both extras no URL can be built, so the page closes and all later setup,
        // including creating the web view, is skipped.
        if (CommonUtil.isEmpty(entityId) || null == h5Type) {
            finish();
            return;
        }
        url = LocalHtmlZipUtil.getUrl(h5Type, entityId);

        loadDialog = new LoadDialog(this);
        // Pull-to-refresh starts disabled here; when a refresh does happen, it only asks the page
        // to refresh itself through onRefresh.
        srl_sys.setEnabled(false);
        srl_sys.setColorSchemeResources(R.color.t_ffb638);
        srl_sys.setOnRefreshListener(this);
        // Must run before loadUrl, because it creates webView and installs the client and the
        // interfaces that the first page load relies on.
        initWebView();
        webView.loadUrl(url);

        // 清除消息计数
        if (H5Type.message == h5Type) {
            // Opening a message page resets the unread count stored for that entity id.
            UnReadMsgManager.clearCount(entityId);
        }
    }


    /**
     * Entry point for bridge actions sent by the page; response is the bridge callback that
     * Request results are written to. A null action or response, or a finishing activity, drops
     * the call silently, and json is parsed once into JsRequestEntity for the actions that need
     * it.
     */
    @Override
    public void callback(JsBridgeCallback.NativeAction nativeAction, final String json, CallBackFunction response) {

        if (null == nativeAction || null == response || isFinishing()) {
            return;
        }

        final JsRequestEntity entity = JsRequestEntity.toObject(json);
        switch (nativeAction) {
            case Request:
                if (null == entity) {
                    break;
                }

                // The entity's url is a path: type jr prefixes the forum base URL and any other
                // type prefixes the server base URL. For example, path /a with type jr becomes the
                // forum base followed by /a.
                if ("jr".equals(entity.getType())) {
                    entity.setUrl(BuildConfigUtil.getGqBbsUrl() + entity.getUrl());
                } else {
                    entity.setUrl(BuildConfigUtil.getServerUrl() + entity.getUrl());
                }
                // Only GET, POST and PUT are sent; for any other method string no request is made
                // here and response is never called.
                switch (entity.getMethod()) {
                    case "GET":
                        WebRequestHelper.commonRequestGet(entity.getUrl(), entity.getBody(), response);
                        break;
                    case "POST":
                        WebRequestHelper.commonRequestPost(entity.getUrl(), entity.getBody(), response);
                        break;
                    case "PUT":
                        WebRequestHelper.commonRequestPut(entity.getUrl(), entity.getBody(), response);
                        break;
                }
                break;
            case setTitle:
                if (null != entity) {
                    toolbar_title.setText(entity.getTitle());
                }
                break;
            // Stops the spinner started by onRefresh once the page reports that its own refresh is
            // done.
            case pullDownRefreshEnd:
                srl_sys.setRefreshing(false);
                break;
            case menutype:
                if (null == entity || CommonUtil.isEmpty(entity.getType())) {
                    break;
                }
                String type = entity.getType();
                handleMenuAction(type);
                break;
            case error:
                // Error actions are parsed again as JsToastEntity and shown as a status dialog
                // that dismisses itself after a delay.
                JsToastEntity jsToastEntity = GsonUtil.parseJson(json, JsToastEntity.class);
                if (null != jsToastEntity) {
                    StatusDialog.newInstance(this, jsToastEntity.getMessage(), false).showLoadingDialog().postDelayedDissmiss();
                }
                break;
            case reload:
                // Reload goes through EventBus as event 1501 instead of reloading directly. As a
                // result, every registered instance of this activity that is not finishing and not
                // a create page reloads, including pages lower in the stack.
                EventBus.getDefault().post(new Message2(1501));
                break;

        }
    }

    /**
     * Maps the page's menu type to a right-hand toolbar button; unknown types leave the container
     * as it was.
     */
    private void handleMenuAction(String type) {
        switch (type) {
            case "ForumDetail":
                showShareButton();
                DotUtils.trackClick("bbs_detail", "bbs_detail_share");
                break;
            case "ForumList":
                showForumListButton();
                break;
            case "Message":
                showHelpButton();
                break;
        }
    }

    /**
     * 显示右侧 寻求帮助 菜单
     */
    private void showHelpButton() {
        // Each show method clears the container first, so switching menu types never stacks two
        // buttons. The click listener is set on the container itself, replacing any earlier one.
        rl_right_container.setVisibility(View.VISIBLE);
        rl_right_container.removeAllViews();
        View view = UIUtil.inflate(this, R.layout.view_textview, rl_right_container, true);

        TextView textView = (TextView) view.findViewById(R.id.tv_right);
        textView.setText("寻求帮助");

        rl_right_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                MessageMoreDialog.newInstance().show(BridgeWebViewActivity.this);
            }
        });
    }

    /**
     * 显示右侧 分享菜单
     */
    private void showShareButton() {
        rl_right_container.setVisibility(View.VISIBLE);
        rl_right_container.removeAllViews();
        View view = UIUtil.inflate(this, R.layout.view_imageview, rl_right_container, true);

        ImageView imageView = (ImageView) view.findViewById(R.id.ib_right);
        imageView.setImageResource(R.drawable.project_icon_share);

        rl_right_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Asks the page for its share data: the script calls jr36.shareInfo with
                // window.JsShareInfo serialised as JSON, which posts event 1008 and ends in
                // showShareDialog. Posting defers the call to a later pass on the main thread.
                rl_right_container.post(new Runnable() {
                    @Override
                    public void run() {
                        String loadUrl = "javascript:(function(){window.jr36.shareInfo(JSON.stringify(window.JsShareInfo))})()";
                        webView.loadUrl(loadUrl);
                    }
                });

            }
        });
    }

    /**
     * 显示右侧 发帖菜单
     */
    private void showForumListButton() {
        rl_right_container.setVisibility(View.VISIBLE);
        rl_right_container.removeAllViews();
        View view = UIUtil.inflate(this, R.layout.view_imageview, rl_right_container, true);

        ImageView imageView = (ImageView) view.findViewById(R.id.ib_right);
        imageView.setImageResource(R.drawable.icon_bbs_pubilc);

        rl_right_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The create page opens only when isLogin returns true; otherwise nothing happens
                // in this listener.
                if (UserSession.SessionActions.isLogin(BridgeWebViewActivity.this)) {
                    BridgeWebViewActivity.this.startActivity(newInstance(BridgeWebViewActivity.this, LocalHtmlZipUtil.H5Type.create, entityId));
                }
            }
        });

        // This tracking call runs when the button is shown, not when it is clicked.
        DotUtils.trackClick("bbs_detail", "bbs_detail_comment");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dismisses any loading dialog left over from sharing when the user comes back to this
        // page.
        if (null != loadDialog) {
            loadDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // 反注册EventBus
        EventBus.getDefault().unregister(this);
        // Detaching from the layout and then destroying releases the web view, which was built on
        // the application context. The null check covers pages that closed before initWebView ran.
        srl_sys.removeView(webView);
        if (null != webView) {
            webView.callback(null);
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh is forwarded to the page; the spinner stops only when the page sends
        // pullDownRefreshEnd.
        webView.triggerJSDomPulldownRefresh();
    }

    private void initWebView() {
        // Created with the application context rather than the activity, and added in code as the
        // refresh layout's child filling it.
        webView = new GqBridgeWebView(GqApplication.getBaseApplication());
        srl_sys.addView(webView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setBackgroundColor(getResources().getColor(R.color.transparent));
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setLayerType(View.LAYER_TYPE_NONE, null);
        // Registers this activity as the JsBridgeCallback, so page actions arrive in callback().
        webView.registerUIPlugin(this);
        //注册第三方,cookie;
        NetCookieManager.getInstance().setAcceptThirdPartyCookies(webView);

        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);//加入互动
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBlockNetworkImage(false);
        // Puts jr36 and the app's agent info in front of the system user agent, keeping the system
        // string at the end.
        webSettings.setUserAgentString("jr36 " + UserAgentUtil.getUserAgent() + " " + webSettings.getUserAgentString());// 设置用户代理
        webSettings.setAllowFileAccess(true);// 启用或禁止 WebView 访问文件数据
        webSettings.setSaveFormData(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath("/data/data/com.jr36.guquan/databases/");
        // 允许混合内容（兼容模式，仅图片等被动内容）
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= 19) {
            webSettings.setLoadsImagesAutomatically(true); // 加载图片
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }

        // Removes JavaScript interfaces that older system WebViews add on their own.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webView.requestFocus();
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Each check below returns true when the app handles the URL itself. For app links and
        // local kr links, if the web view has no page to go back to, the activity also finishes
        // after handing the link off.
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 应用内跳转链接
                if (GqUtil.urlFormat(BridgeWebViewActivity.this, url)) {
                    if (!BridgeWebViewActivity.this.webView.canGoBack()) {
                        finish();
                    }
                    return true;
                }
                // 本地 kr 链接拦截
                if (GqUtil.localKrIntercept(BridgeWebViewActivity.this, url)) {
                    if (!BridgeWebViewActivity.this.webView.canGoBack()) {
                        finish();
                    }
                    return true;
                }
                // 处理H5页面要求登录的操作
                if (UrlInterceptUtil.isWebLogin(url) && !UserSessionManager.getInstance().isLogin()) {
                    startActivity(new Intent(BridgeWebViewActivity.this, LoginActivity.class));
                    return true;
                }
                // PDF 文件交给外部应用打开
                if (url.contains("https://files.example") && url.contains(".pdf")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Anything not intercepted goes to the bridge client, which handles the bridge's
                // own message URLs.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After each page load, injects the tracking base info as
                // window.TRACKER_BASE_INFO; DotUtils.baseInfo() is spliced in directly as a script
                // expression.
                BridgeWebViewActivity.this.webView.loadUrl("javascript:(function(){window.TRACKER_BASE_INFO=" + DotUtils.baseInfo() + "})()");
            }
        });
        // Exposes JavaScriptInterface as window.jr36; the share script in showShareButton depends
        // on this name.
        webView.addJavascriptInterface(new JavaScriptInterface(), "jr36");//第二个参数表示代理对象在 JS 的 window 中的变量名
    }

    /**
     * 接收JavaScript传递过来的数据
     */
    public class JavaScriptInterface {
        /**
         * WebView calls these methods on a background thread, so UI work is handed to
         * onMessageEvent through EventBus. chooseFile() with no argument behaves like type 0.
         */
        @JavascriptInterface
        public void chooseFile() {
            EventBus.getDefault().post(new Message2(1007));
        }

        @JavascriptInterface
        public void chooseFile(int type) {
            // Type 0 posts 1007 for a plain picture pick; any other value posts 1006, which opens
            // the picker with crop parameters.
            if (type == 0) {
                EventBus.getDefault().post(new Message2(1007));
            } else {
                EventBus.getDefault().post(new Message2(1006));
            }
        }

        @JavascriptInterface
        public void shareInfo(String infoStr) {
            // The JSON string is passed on unparsed; it is parsed into JsShareInfo on the main
            // thread in onMessageEvent.
            Message2 messageEvent = new Message2();
            messageEvent.what = 1008;
            messageEvent.str = infoStr;
            EventBus.getDefault().post(messageEvent);
        }


        @JavascriptInterface
        public void copyText(String text){
            // Unlike the other interface methods, this one acts directly instead of posting an
            // event.
            ClipboardManager clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("label", text);
            clipboard.setPrimaryClip(clipData);
        }
    }


    /**
     * 显示分享对话框
     */
    private void showShareDialog(final JsShareInfo info) {
        // A null info, which is what a failed parse of the page's share JSON gives, falls back to
        // the current URL, the toolbar title and the launcher icon.
        rl_right_container.post(new Runnable() {
            @Override
            public void run() {
                ShareInfo shareInfo;
                if (null == info) {
                    shareInfo = ShareInfo.createInfo(webView.getUrl(),
                            toolbar_title.getText().toString(),
                            BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher),
                            "浏览器");
                } else {
                    shareInfo = ShareInfo.createJSInfo(info.shareTitle,
                            info.shareImg, info.shareUrl, info.shareDesc, "浏览器");
                }
                // shareCallback shows the loading dialog when the share dialog reports back.
                ShareDialog.newInstance(shareInfo).onCallbackListener(shareCallback).show(BridgeWebViewActivity.this);
            }
        });

    }

    /**
     * Runs on the main thread for events from the JavaScript interface and from reload actions,
     * and does nothing once the activity is finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Message2 event) {
        if (null == event || isFinishing()) {
            return;
        }
        switch (event.what) {
            case 1007:
                // Request code 1001 ties the picker's result to onActivityResult; case 1006 adds
                // crop parameters.
                PictureActivity.startPictureActivity(this, 1001);
                break;
            case 1006:
                PictureActivity.startPictureActivity(this, 1001,
                        PictureParams.croupParams());
                break;
            case 1501:
                if (h5Type != H5Type.create) {
                    webView.reload();
                }
                break;
            case 1008:
                JsShareInfo info = GsonUtil.parseJson(event.str, JsShareInfo.class);
                showShareDialog(info);
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 1001 continues. An empty picture path shows an
        // error snackbar and skips the upload.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1001:
                    String picturePath = data.getStringExtra("PICTURE_PATH");
                    if (TextUtils.isEmpty(picturePath)) {
                        TSnackBar.make(webView, "获取图片失败", PromptType.ERROR).show();
                        return;
                    }
                    // The loading dialog stays up until uploadFail or uploadSuccess dismisses it;
                    // PictureUploader reports back through those UploadCallback methods.
                    loadDialog.showLoadingDialog();
                    imageUploader = new PictureUploader(this, new File(picturePath));
                    imageUploader.getSignatureData();
                    LogUtil.d("onActivityResult", "str = " + picturePath);
                    break;
            }
        }
    }

    @Override
    public void uploadFail(String message) {
        if (!isFinishing()) {
            loadDialog.dismiss();
            TSnackBar.make(webView, message, PromptType.ERROR).show();

        }
    }

    @Override
    public void uploadSuccess(String url) {
        loadDialog.dismiss();
        // 转义后再拼入 JS 字符串
        String safeUrl = url == null ? null : url.replace("\\", "\\\\").replace("'", "\\'");
        String loadUrl = "javascript:androidUploadFileCallback('" + safeUrl + "')";
        webView.loadUrl(loadUrl);
    }

    @Override
    @Nullable
    @SuppressWarnings("Annotator")
    @OnClick({R.id.toolbar_back})
    public void onClick(View view) {
        // Fast repeated clicks are ignored, on top of the binder's debouncing.
        if (UIUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.toolbar_back:
                // On a create page, confirmDiscardEdit takes over closing, possibly after a
                // dialog; other pages finish at once.
                if (!confirmDiscardEdit()) {
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back order: a create page asks before leaving, while other pages step back through web
        // history and finish only when there is none. Every back key-down is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (confirmDiscardEdit()) {
                return true;
            } else if (webView.canGoBack() && H5Type.create != h5Type) {
                webView.goBack();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 如果在手动发帖则提示确定放弃
     *
     * @return 是否已接管返回操作
     */
    private boolean confirmDiscardEdit() {
        // Only create pages on API 19 and up, where evaluateJavascript exists, are handled;
        // otherwise the caller finishes at once.
        if (H5Type.create == h5Type && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The result arrives as a JSON-encoded string, so only the exact text true shows the
            // dialog. Anything else, including null or undefined, finishes the activity.
            webView.evaluateJavascript("window.SHOULD_SHOW_DIALOG", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    if (Boolean.TRUE.toString().equals(value)) {
                        new KrDialog.DialogBuilder(BridgeWebViewActivity.this)
                                .content("太可惜了，确定放弃编辑么？")
                                .negativeText("取消")
                                .positiveText("放弃")
                                .click(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                finish();
                                                break;
                                        }
                                    }
                                }).show();
                    } else {
                        finish();
                    }
                }
            });
            // Returns true before the script result arrives. The activity closes later, from
            // onReceiveValue or from the dialog's positive button, and choosing cancel keeps it
            // open.
            return true;
        }
        return false;
    }
}
