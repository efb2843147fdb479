/*
 * A dialog fragment of actions for the page described by a ShareInfo, stored under "values" in its
 * arguments. The actions are two share targets through the share delegate, copy link, the system
 * share chooser, open in browser, and refresh. Each click first dismisses the dialog and then
 * acts. Refresh goes to the listener set with mOnClickListener, and share results go to the
 * callback set with onCallbackListener.
 */
package com.jr36.guquan.ui.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.BaseDialogFragment;
import com.jr36.guquan.utils.ToastUtil;
import com.jr36.guquan.utils.UIUtil;
import com.vellarex.share.ShareSdk;
import com.vellarex.share.base.ShareInfo;
import com.vellarex.share.base.interfaces.OnShareCallback;

public class WebViewMoreDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Set through the chained setters after newInstance and not kept in the arguments, so they are
     * null on a fragment the system recreates.
     */
    RefreshListener refreshListener;
    OnShareCallback shareCallback;

    public static WebViewMoreDialog newInstance(ShareInfo info) {
        WebViewMoreDialog dialog = new WebViewMoreDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("values", info);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_webview_more, container, false);
        view.findViewById(R.id.share_wx_session).setOnClickListener(this);
        view.findViewById(R.id.share_wx_timeline).setOnClickListener(this);
        view.findViewById(R.id.share_copylink).setOnClickListener(this);
        view.findViewById(R.id.share_others).setOnClickListener(this);
        view.findViewById(R.id.tv_refresh).setOnClickListener(this);
        view.findViewById(R.id.share_browser).setOnClickListener(this);
        view.findViewById(R.id.share_rl).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Returns without dismissing when UIUtil.isFastDoubleClick flags the click, so the dialog
        // stays open and nothing runs.
        if (UIUtil.isFastDoubleClick()) {
            return;
        }

        // This may be null. The two share cases pass it on without a check, while copy, others and
        // browser skip their work when it is null.
        ShareInfo shareInfo = getArguments().getParcelable("values");
        switch (view.getId()) {
            case R.id.share_wx_session:
                // dismiss() comes before each action, so the dialog closes even when the action
                // then does nothing.
                dismiss();
                ShareSdk.getWXDelegate().share(shareInfo, false, shareCallback);
                break;
            case R.id.share_wx_timeline:
                dismiss();
                ShareSdk.getWXDelegate().share(shareInfo, true, shareCallback);
                break;
            case R.id.share_copylink:
                dismiss();
                if (shareInfo != null) {
                    ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Concatenating with an empty string makes a null URL become the text "null"
                    // instead of throwing.
                    ClipData clip = ClipData.newPlainText("share", "" + shareInfo.getUrl());
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(clip);
                    }
                    // The toast is shown even when no clipboard service was returned and nothing
                    // was copied.
                    ToastUtil.showMessage(getActivity(), "已复制到剪贴板");
                }
                break;
            case R.id.share_others:
                dismiss();
                if (shareInfo != null) {
                    String url = shareInfo.getUrl();
                    Intent iin = new Intent();
                    iin.setAction(android.content.Intent.ACTION_SEND);
                    iin.putExtra(android.content.Intent.EXTRA_TEXT, "" + url);
                    iin.setType("text/plain");
                    // createChooser makes the system show its picker with the given title, even if
                    // the user has set a default app for text.
                    startActivity(Intent.createChooser(iin, "分享至"));
                }

                break;
            case R.id.tv_refresh:
                dismiss();
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
                break;
            case R.id.share_browser:
                dismiss();
                if (shareInfo != null) {
                    // Failures here, such as a null URL or no app that can view it, are caught and
                    // logged so the click cannot crash the screen.
                    try {
                        Uri uri = Uri.parse(shareInfo.getUrl());
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
                        view.getContext().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            // share_rl has no action of its own; tapping it just closes the dialog.
            case R.id.share_rl:
                dismiss();
                break;
        }
    }

    /**
     * Registers the refresh listener despite its name, and returns this so it can be chained.
     */
    public WebViewMoreDialog mOnClickListener(RefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public WebViewMoreDialog onCallbackListener(OnShareCallback callback) {
        shareCallback = callback;
        return this;
    }

    /**
     * Called after the dialog has been dismissed for a tap on the refresh item.
     */
    public interface RefreshListener {
        public void onRefresh();
    }
}
