/*
 * A static screen whose three options all open IntegralExchangeActivity. initOnCreate has nothing
 * to set up because the layout alone supplies the content.
 */
package com.jr36.guquan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.BaseActivity;

public class IntegralShopActivity extends BaseActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, IntegralShopActivity.class));
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_integral_shop;
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {

    }

    @OnClick({R.id.integral_shop_100, R.id.integral_shop_300, R.id.integral_shop_500})
    @Override
    public void onClick(View v) {
        // The base handler runs first. Any of the three ids then opens the same exchange screen,
        // and other ids are ignored.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.integral_shop_100:
            case R.id.integral_shop_300:
            case R.id.integral_shop_500:
                IntegralExchangeActivity.start(this);
                break;
            default:
                break;
        }
    }

}
