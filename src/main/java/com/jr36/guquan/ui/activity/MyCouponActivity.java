/*
 * Shows the user's coupons in a recycler held by a StatusLayout that switches between loading,
 * content, empty and error views. initOnCreate sets up the layout in its loading state and then
 * has the presenter fetch the list. The presenter answers through onCouponlList, onEmpty or
 * onError. Tapping the error view shows loading again and repeats the request. A tap on a usable
 * coupon posts 1403 and closes the screen.
 */
package com.jr36.guquan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.CouponDetailEntity;
import com.jr36.guquan.event.Message2;
import com.jr36.guquan.ui.ViewHolder.MyCouponViewHolder;
import com.jr36.guquan.ui.base.BaseActivity;
import com.jr36.guquan.ui.base.BaseRecyclerAdapter;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.ui.screens.CouponPresenter;
import com.jr36.guquan.ui.view.CouponView;
import com.jr36.guquan.ui.widget.StatusLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的优惠券
 */
public class MyCouponActivity extends BaseActivity implements View.OnClickListener, CouponView {

    StatusLayout status_content;
    CouponPresenter presenter;
    BaseRecyclerAdapter<CouponDetailEntity> adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyCouponActivity.class));
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        status_content = (StatusLayout) findViewById(R.id.status_content);
        adapter = new BaseRecyclerAdapter<CouponDetailEntity>(this, this, null) {
            @Override
            public BaseViewHolder<CouponDetailEntity> onCreateViewHolder(ViewGroup parent, int viewType) {
                return new MyCouponViewHolder(parent, mOnClickListener);
            }
        };
        // The presenter is still null while this chain runs. The error callback only uses it after
        // a tap, and by then the presenter below has been created.
        status_content.emptyButtonGone().emptyHint("您还没有优惠券").errorClick(new StatusLayout.ErrorClickListener() {
            @Override
            public void onError(View errorView) {
                status_content.startLoading();
                presenter.getCouponList();
            }
        }).setUpRecycleView().layoutManager(new LinearLayoutManager(this)).adapter(adapter).recycleBg(getResources().getColor(R.color.bg)).startLoading();
        // The presenter is created after the layout is already loading, so the first request
        // starts with the indicator showing.
        presenter = new CouponPresenter(this);
        presenter.getCouponList();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Rows carry their coupon status; a usable one (1) leads to the project list.
        if (v.getTag() instanceof Integer && (Integer) v.getTag() == 1) {
            EventBus.getDefault().post(new Message2(1403));
            finish();
        }
    }

    @Override
    public void onCouponlList(List<CouponDetailEntity> list) {
        // The rows are replaced before the layout switches to its content view, so the list is
        // filled when it appears.
        adapter.setList(list);
        status_content.hasDataStatus();
    }

    @Override
    public void onError() {
        status_content.errorStatus();
    }

    @Override
    public void onEmpty() {
        status_content.emptyStatus();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base class tears the activity down.
        presenter.onDestroy();
        super.onDestroy();
    }
}
