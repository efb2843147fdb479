/*
 * Keeps one AlertDialog per instance, created in the constructor but given the dialog_loading
 * layout only after it is shown. showLoadingDialog sets that layout with the constructor's message
 * and caches the message, progress and success views. refresh reuses the cached views, or builds
 * them itself if it runs first, then hides the progress view and shows the success view. Both
 * checks use the activity's isOnPause flag and isFinishing.
 */
package com.jr36.guquan.ui.dialog;

import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.BaseActivity;

/**
 * Wraps an AlertDialog that shows a message with progress, which refresh() switches to a success
 * state. Showing and refreshing are no-ops while the activity is paused or finishing; dismissing
 * works in any state, so a screen can close it on its way out.
 */
public class LoadingDialog {

    private AlertDialog dialog;
    private String message;
    /**
     * These three views are null until the layout has been set while the activity was active;
     * refresh checks for null to decide whether it must build the content itself.
     */
    private TextView messageView;
    private View progressView;
    private View successView;
    private BaseActivity activity;

    public LoadingDialog(BaseActivity activity, String message) {
        this.message = message;
        this.activity = activity;
        dialog = new AlertDialog.Builder(activity, R.style.AlertDialogStyle).create();
    }

    /**
     * Does nothing if the instance was built with a null activity; any exception from the dismiss
     * call is swallowed.
     */
    public void dismiss() {
        if (activity==null) return;
        try {
            if (null != dialog && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    public void showLoadingDialog() {
        // Skipped while the dialog is already showing, so repeated calls don't reset its content.
        // A call while paused leaves the dialog hidden and the cached views null.
        if (null != dialog && activity!=null && !activity.isOnPause && !activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
            // The window attributes and content view are set after show(), once the AlertDialog
            // has built its own content, so the custom layout replaces it.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setContentView(R.layout.dialog_loading);
            dialog.setCanceledOnTouchOutside(false);
            View decorView = window.getDecorView();
            messageView = (TextView) decorView.findViewById(R.id.textView);
            messageView.setText(message);
            progressView = decorView.findViewById(R.id.progress);
            successView = decorView.findViewById(R.id.success);
        }
    }

    /**
     * The text passed here is displayed, but the stored message field keeps the constructor's
     * value.
     */
    public void refresh(String message) {
        if (null != dialog && activity!=null && !activity.isOnPause && !activity.isFinishing()) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
            // Covers refresh running before showLoadingDialog: the layout is set up the same way,
            // but the text is left for the line after this block.
            if (messageView == null || progressView == null || successView == null) {
                Window window = dialog.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.CENTER;
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
                window.setContentView(R.layout.dialog_loading);
                dialog.setCanceledOnTouchOutside(false);
                View decorView = window.getDecorView();
                messageView = (TextView) decorView.findViewById(R.id.textView);
                progressView = decorView.findViewById(R.id.progress);
                successView = decorView.findViewById(R.id.success);
            }
            messageView.setText(message);
            // INVISIBLE rather than GONE keeps the progress view's space in the layout, so the
            // dialog's size stays the same.
            progressView.setVisibility(View.INVISIBLE);
            successView.setVisibility(View.VISIBLE);
        }
    }


}
