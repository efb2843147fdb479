/*
 * Stacks an auto-scrolling picture banner above a vertically flipping strip of broadcast notices,
 * with a reload row for when the notices fail to load. bindBanner and bindBannerWithError pass
 * straight to the banner, while bindCast rebuilds the flipper and bindCastWithError shows the
 * reload row. Tapping that row sets loading, calls the registered ReloadListener and spins the
 * refresh icon until the next bindCast or bindCastWithError stops it. The loading flag is shared
 * between the click handler and bindCastWithError, and while it is set, repeated taps cannot start
 * overlapping reloads.
 */
package com.jr36.guquan.ui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jr36.guquan.R;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.UIUtil;
import com.jr36.guquan.utils.appdot.DotUtils;
import com.jr36.guquan.entity.BroadcastInfo;
import com.jr36.guquan.entity.DiscoverRoundPicInfo;
import com.jr36.guquan.ui.activity.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class BannerProjectView extends LinearLayout {
    @Bind(R.id.auto_banner)
    AutoBannerView auto_banner;
    @Bind(R.id.flipper_broad_cast)
    ViewFlipper flipper_broad_cast;

    @Bind(R.id.cast_ll_reload)
    View cast_ll_reload; //广播报错View
    @Bind(R.id.cast_tv_error)
    TextView cast_tv_error; //报错刷新TextView
    @Bind(R.id.cast_iv_refresh)
    View cast_iv_refresh; //加载提示

    /**
     * Created on the first reload tap and reused after that; it turns 0 to 359 degrees once per
     * second, linearly, repeating until cancelled.
     */
    ObjectAnimator rotateAnimator;

    /**
     * Set by a reload tap that reached a listener and cleared by bindCastWithError; while set,
     * further taps on the reload row do nothing.
     */
    boolean loading;

    public BannerProjectView(Context context) {
        this(context, null);
    }

    public BannerProjectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerProjectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        UIUtil.inflate(context, R.layout.view_project_banner, this, true);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        ButterKnife.bind(this);
        // Auto start makes the flipper begin cycling once it is attached, without waiting for
        // bindCast to call startFlipping.
        flipper_broad_cast.setAutoStart(true);

        cast_ll_reload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!loading) {
                    if (reloadListener != null) {
                        // Loading is set only when a listener exists, so without one the row keeps
                        // accepting taps, though the text and spinner still change.
                        loading = true;
                        reloadListener.onReloadListener();
                    }
                    cast_tv_error.setText("加载中...");
                    if (rotateAnimator == null) {
                        rotateAnimator = ObjectAnimator.ofFloat(cast_iv_refresh, "rotation", 0f, 359f);
                        rotateAnimator.setDuration(1000);
                        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                        rotateAnimator.setInterpolator(new LinearInterpolator());
                    } else {
                        // Cancelling before start makes each tap restart the spin from its first
                        // frame.
                        rotateAnimator.cancel();
                    }
                    rotateAnimator.start();
                }
            }
        });
    }

    public void bindBanner(List<DiscoverRoundPicInfo> data) {
        this.auto_banner.bindBanner(data);
    }

    public void bindBannerWithError() {
        this.auto_banner.bindBannerWithError();
    }

    /**
     * Resets the reload row to its idle, tappable state: clears loading, puts the icon back at 0
     * degrees and stops the spinner.
     */
    public void bindCastWithError() {
        this.cast_ll_reload.setVisibility(View.VISIBLE);
        loading = false;
        cast_iv_refresh.clearAnimation();
        cast_tv_error.setText("图片加载失败，点击刷新");
        cast_iv_refresh.setRotation(0f);
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }

    public void bindCast(List<BroadcastInfo> dataList) {
        this.cast_ll_reload.setVisibility(View.GONE);
        cast_iv_refresh.clearAnimation();
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        // Stops the previous cycle before the children are replaced, so the flipper does not
        // animate views that are about to be removed.
        if (flipper_broad_cast.isFlipping()) {
            flipper_broad_cast.stopFlipping();
            flipper_broad_cast.clearAnimation();
        }
        // An empty or missing list becomes a single placeholder notice with an empty time, so the
        // strip is never blank.
        if (CommonUtil.isEmpty(dataList)) {
            dataList = new ArrayList<>();
            BroadcastInfo b = new BroadcastInfo();
            b.setTime("");
            b.setContent("暂无公告");
            dataList.add(b);
        }
        flipper_broad_cast.removeAllViews();
        for (int i = 0; i < dataList.size(); i++) {
            BroadcastInfo broadcast = dataList.get(i);
            View view = UIUtil.inflate(getContext(), R.layout.item_broad_cast, flipper_broad_cast);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_content.setText(broadcast.getContent());
            tv_time.setText(broadcast.getTime());
            flipper_broad_cast.addView(view);
            // Only notices with a non-empty link get a click handler; a tap opens the link in
            // WebViewActivity and records a tracking click.
            if (CommonUtil.notEmpty(broadcast.getLink())) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.getContext().startActivity(WebViewActivity.getInstance(v.getContext(), broadcast.getLink()));
                        DotUtils.trackClick("tab_list", "list_top_notice");
                    }
                });
            }
        }
        // A single item has nothing to cycle to, so the animations and flipping are set only from
        // two items up; the placeholder-only list, for example, stays still.
        if (dataList.size() > 1) {
            flipper_broad_cast.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.in_bottom));
            flipper_broad_cast.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.top_out));
            flipper_broad_cast.startFlipping();
        }
    }

    /**
     * Forwards the banner's own reload hook; notice reloads use onReloadNoticeListener instead.
     */
    public void onReloadBannerListener(AutoBannerView.ReloadListener listener) {
        auto_banner.onReloadBannerListener(listener);
    }


    ReloadListener reloadListener;

    public void onReloadNoticeListener(ReloadListener listener) {
        reloadListener = listener;
    }

    public void setDotStr(String progress_norm, String progress) {
        auto_banner.setDotStr(progress_norm, progress);
    }

    public interface ReloadListener {
        void onReloadListener();
    }
}
