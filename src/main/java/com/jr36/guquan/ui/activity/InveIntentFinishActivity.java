/*
 * Shows the confirmation after an intent is submitted: initOnCreate sizes the status-bar
 * placeholder, and the ok image closes the screen.
 */
package com.jr36.guquan.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.OnClick;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.NewBaseActivity;
import com.jr36.guquan.utils.ScreenUtil;

/**
 * 意向提交完成
 */
public class InveIntentFinishActivity extends NewBaseActivity {
    @Override
    protected int provideLayoutId() {
        return R.layout.activity_inve_intent_finish;
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        // The placeholder gets full width and the status bar height from ScreenUtil, so the
        // content below it begins under the system status bar; the LinearLayout params require a
        // LinearLayout parent.
        LinearLayout.LayoutParams statusParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusHeight());
        findViewById(R.id.iv_statusbar).setLayoutParams(statusParam);
    }

    @OnClick({
            R.id.iv_ok
    })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_ok:
                finish();
                break;
        }
    }
}
