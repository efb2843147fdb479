/*
 * Shows the about screen. The version label is filled with the app version from Tool once the
 * layout has been inflated and the binder has set the fields.
 */
package com.jr36.guquan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.BaseActivity;
import com.jr36.guquan.utils.Tool;

/**
 * 设置-关于
 */
public class SetAboutActivity extends BaseActivity {

    /**
     * Returns the intent without starting it, so the caller chooses how to launch it.
     */
    public static Intent getInstance(Context context) {
        return new Intent(context, SetAboutActivity.class);
    }

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.tv_version)
    TextView tvVersion;

    @Override
    public int provideLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        tvVersion.setText("版本 V" + Tool.getAPPVersion(this));
    }
}
