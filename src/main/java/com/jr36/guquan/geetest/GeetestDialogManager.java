/*
 * Opens at most one Geetest verification dialog at a time and turns its JSON result into a
 * VerifyCallback.success call. A single shared instance holds the dialogOpen flag. openGtTest sets
 * the flag before showing the dialog, and the cancel, result and close callbacks clear it, so
 * repeat calls are ignored until one of those fires.
 */
package com.jr36.guquan.geetest;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import org.json.JSONObject;

public class GeetestDialogManager {
    private static GeetestDialogManager instance;

    /**
     * Set before show and cleared by cancel, result or close; while true, openGtTest returns at
     * once.
     */
    private boolean dialogOpen;

    private GeetestDialogManager() {
    }

    public static GeetestDialogManager getInstance() {
        if (instance == null) {
            instance = new GeetestDialogManager();
        }

        return instance;
    }

    public synchronized void openGtTest(Context context, String gt, String challenge, boolean pattern,
                        final VerifyCallback verifyCallback, int widthPixels, int heightPixels){

        // Also does nothing when the context is an Activity that is finishing, so no dialog is
        // opened over a closing screen.
        if(dialogOpen || (context instanceof Activity && ((Activity)context).isFinishing())) {
            return;
        }

        dialogOpen = true;

        final GtDialog dialog = new GtDialog(context, gt, challenge, pattern, widthPixels, heightPixels);

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialogOpen = false;
            }
        });

        //设置回调监听
        dialog.setGtListener(new GtDialog.GtListener() {

            //验证结果回调，成功时解析结果并通知调用方
            @Override
            public void gtResult(boolean success, String result) {
                // Cleared before parsing, so a new dialog can open even if the result cannot be
                // parsed.
                dialogOpen = false;
                if (success) {
                    //成功的回调
                    try {
                        JSONObject res_json = new JSONObject(result);
                        // The caller gets success only when the result JSON parses and holds all
                        // three geetest_ keys; otherwise the exception is caught and
                        // verifyCallback is not called.
                        verifyCallback.success(res_json.getString("geetest_challenge"), res_json.getString("geetest_validate"), res_json.getString("geetest_seccode"));
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void gtCallReady(Boolean status) {
                if (status) {
                }
            }

            //关闭的回调
            @Override
            public void gtCallClose() {
                dialogOpen = false;
            }

        });

        dialog.show();
    }
}
