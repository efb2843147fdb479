/*
 * Shows a short centred prompt dialog, with one layout for failure and another for success, and
 * works with PromptManager so that only one such prompt is visible at a time. make() builds the
 * AlertDialog up front. show() first asks the manager, which either pushes the message into a
 * visible prompt of the same kind, leaving this instance hidden, or registers this one, dismisses
 * the previous prompt and schedules auto-dismissal. The window attributes and content view are set
 * only after dialog.show(). dismissSafely drops the dialog reference, so a dismissed instance
 * cannot be shown again.
 */
package com.jr36.guquan.ui.widget.prompt;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jr36.guquan.R;

public class PromptDialog {

    private AlertDialog dialog;

    private TextView messageView;
    private String message;
    private boolean failed;

    /**
     * Without the flag, the prompt uses the failure layout.
     */
    public static PromptDialog make(Context context, String message) {
        return make(context, message, true);
    }

    public static PromptDialog make(Context context, String message, boolean failed) {
        return new PromptDialog(context, message, failed);
    }

    private PromptDialog(Context context, String message, boolean failed) {
        this.message = message;
        this.failed = failed;
        dialog = new AlertDialog.Builder(context, R.style.Translucent).create();
    }

    /**
     * An IllegalArgumentException from dismiss is swallowed; in that case the line that nulls the
     * reference is skipped and the dialog stays referenced.
     */
    protected void dismissSafely() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }catch (IllegalArgumentException e){
            //ignore.
        }
    }

    public void show() {
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        // true means the manager put this message into the visible prompt of the same kind, so
        // this dialog is not shown.
        boolean b = PromptManager.getInstance().showOrUpdate(this);
        if (b) {
            return;
        }
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.
                setContentView(failed ? R.layout.dialog_ui_faile
                        : R.layout.dialog_ui_success);
        // The message view is looked up by id in the decor view after the content view for the
        // chosen kind has been set.
        messageView = (TextView) window.getDecorView().findViewById(R.id.textView);
        messageView.setText(message);
    }

    protected void updateMessage(String message) {
        // Does nothing until show() has set up the layout.
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    protected boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    protected String getMessage() {
        return message;
    }

    protected boolean isSameKind(PromptDialog other) {
        // True when the two failed flags are equal, meaning both are failure prompts or both are
        // success prompts; false for null.
        return other != null && ((other.failed && this.failed) || (!other.failed && !this.failed));
    }
}
