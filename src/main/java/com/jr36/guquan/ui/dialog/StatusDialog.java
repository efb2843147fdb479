/*
 * Shows a short success or failure message in a translucent AlertDialog, picking the layout from
 * the success flag fixed at creation. The shorter newInstance overloads default to success and to
 * not cancelling on an outside touch. showLoadingDialog returns this so a caller can chain
 * postDelayedDissmiss, which closes the dialog 1.5 s later, or at once if it was never shown.
 */
package com.jr36.guquan.ui.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jr36.guquan.R;

import java.util.TimerTask;

public class StatusDialog {

    private AlertDialog dialog;
    private String message;
    private boolean success;
    private TextView messageView;

    public static StatusDialog newInstance(final Context context, final String message) {
        return newInstance(context, message, true);
    }

    public static StatusDialog newInstance(Context context, String message, boolean success) {
        return newInstance(context, message, success, false);
    }

    public static StatusDialog newInstance(Context context, String message, boolean success, boolean cancelOnTouchOutside) {
        return new StatusDialog(context, message, success, cancelOnTouchOutside);
    }

    private StatusDialog(Context context, String message, boolean success, boolean cancelOnTouchOutside) {
        dialog = new AlertDialog.Builder(context, R.style.Translucent).create();
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        this.message = message;
        this.success = success;
    }

    public void dismiss() {
        try {
            if (null != dialog && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException e) {

        }
    }

    public StatusDialog showLoadingDialog() {
        // Calls made while the dialog is showing leave it unchanged and just return this.
        if (null != dialog && !dialog.isShowing()) {
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            // Both layouts must contain a textView id, because the next lines look it up and set
            // the message without a null check.
            window.setContentView(success ? R.layout.dialog_ui_success : R.layout.dialog_ui_faile);
            View decorView = window.getDecorView();
            messageView = (TextView) decorView.findViewById(R.id.textView);
            messageView.setText(message);
        }
        return this;
    }

    public void postDelayedDissmiss() {
        if (messageView != null) {
            // TimerTask is used here only as a Runnable. postDelayed runs it on the view's UI
            // thread after 1500 ms, not on a Timer.
            messageView.postDelayed(new TimerTask() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 1500);
        } else {
            // messageView stays null until showLoadingDialog has set the content, so a dialog that
            // was never shown is dismissed immediately.
            dismiss();
        }
    }
}
