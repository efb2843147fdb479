/*
 * Drives a retry row shown when loading fails. A click sets the loading flag, calls the retry
 * listener, shows the loading text and spins the refresh icon. bindError clears the flag, restores
 * the failure text and stops the spin. bind ignores its Boolean and does nothing while loading, so
 * a rebind during a retry keeps the spinner going. The caller has to call bindError when the retry
 * ends, or further clicks stay ignored.
 */
package com.jr36.guquan.ui.ViewHolder;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.utils.UIUtil;

public class NewsErrorViewHolder extends BaseViewHolder<Boolean> implements View.OnClickListener{


    @Bind(R.id.tv_error)
    TextView tv_error;

    @Bind(R.id.iv_refresh)
    View iv_refresh;

    View.OnClickListener retryListener;

    ObjectAnimator refreshAnimator;

    boolean loading;

    public NewsErrorViewHolder(ViewGroup parent,View.OnClickListener listener) {
        super(UIUtil.inflate(parent.getContext(), R.layout.item_news_error_view, parent, false));
        itemView.setOnClickListener(this);
        retryListener = listener;
    }

    public void bindError(){
        if(loading){
            loading = false;
        }

        iv_refresh.clearAnimation();
        tv_error.setText("数据加载失败，点击刷新");
        // Puts the icon back upright so it does not stay at whatever angle the spin had reached.
        iv_refresh.setRotation(0);

        if (refreshAnimator != null) {
            refreshAnimator.cancel();
        }
    }



    @Override
    public void onClick(View view) {
        // A second click while a retry is running does nothing.
        if(loading == true) return;

        // With no listener the flag stays false, so each click restarts the spin without any
        // retry.
        if(retryListener != null){
            loading = true;
            retryListener.onClick(view);
        }
        tv_error.setText("加载中...");
        if (refreshAnimator == null) {
            // Created on the first click and reused afterwards. It turns the icon once per second
            // at constant speed and repeats until cancelled.
            refreshAnimator = ObjectAnimator.ofFloat(iv_refresh, "rotation", 0f, 359f);
            refreshAnimator.setDuration(1000);
            refreshAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            refreshAnimator.setInterpolator(new LinearInterpolator());
        } else {
            // Cancelling before start makes a repeated click restart the turn from 0.
            refreshAnimator.cancel();
        }
        refreshAnimator.start();
    }

    @Override
    public void bind(Boolean item) {
        // The Boolean value is never read; only the loading flag decides whether the error state
        // is restored.
        if(loading) return;

        bindError();
    }
}
