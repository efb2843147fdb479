/*
 * DialogFragment base that shows as a title-less bottom sheet. onCreateDialog applies the
 * BottomDialog style, and onActivityCreated pins the window to the bottom of the screen at full
 * width and content height. show(activity) adds the fragment under the tag "dialog", but only when
 * the activity exists and is not finishing, the fragment is not already added, and a BaseActivity
 * host is not paused.
 */
package com.jr36.guquan.ui.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.WindowManager;

import com.jr36.guquan.R;

public class BaseDialogFragment extends DialogFragment {

    protected static final String VALUES = "values";

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 去掉这个fragment的标题
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
        // setStyle has to come before super.onCreateDialog, because the superclass builds the
        // dialog with the theme that setStyle records.
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This runs after the dialog and its window exist, so the layout set here overrides the
        // window's default size and position.
        android.view.WindowManager.LayoutParams param = getDialog().getWindow().getAttributes();
        param.gravity = Gravity.BOTTOM;// 显示在屏幕底部
        param.width = android.view.WindowManager.LayoutParams.MATCH_PARENT; // 设置dialog对话框的宽度
        param.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(param);

    }

    public void show(AppCompatActivity activity){
        if (null == activity || activity.isFinishing()) {
            return;
        }
        // Adding a fragment that is already added throws, so a second show call is ignored
        // instead.
        if(this.isAdded()){
            return;
        }

        // Only BaseActivity hosts are checked for the paused state. Other AppCompatActivity hosts
        // pass this check.
        if (activity instanceof BaseActivity && ((BaseActivity) activity).isOnPause) {
            return;
        }
        this.show(activity.getSupportFragmentManager(), "dialog");
    }

}
