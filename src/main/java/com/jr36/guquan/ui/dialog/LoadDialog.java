/*
 * Wraps one AlertDialog with a translucent style, built in the constructor, as a loading indicator
 * that callers show with an optional message and later dismiss. Show and dismiss each do nothing
 * when the dialog is already in the wanted state, so repeated calls are harmless.
 */
package com.jr36.guquan.ui.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.jr36.guquan.R;

public class LoadDialog {

    private Context context;
    private AlertDialog dialog;

    public LoadDialog(Context context) {
        this.context = context;
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this.context, R.style.Translucent).create();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    public void showLoadingDialog(String message) {
        if (dialog != null && !dialog.isShowing()) {
            try {
                dialog.show();

                Window window = dialog.getWindow();
                // This runs after show() and replaces the dialog's content with the loading
                // layout. A null or empty message keeps the layout's own default text.
                window.setContentView(R.layout.dialog_load);

                if (!TextUtils.isEmpty(message)) {
                    TextView tvMessage = (TextView) window.getDecorView()
                            .findViewById(R.id.textView);
                    tvMessage.setText(message);
                }
            } catch (Exception e) {
            }

        }
    }
}
