/*
 * Shows an auto-scrolling image carousel with a circle page indicator, or an error panel that can
 * request a reload. bindBanner turns a list of banner entries into tagged ImageViews. On its first
 * call it creates the adapter and starts a 5-second auto-scroll; later calls only replace the
 * adapter's list. A list that CommonUtil.isEmpty reports as empty falls back to
 * bindBannerWithError. Tapping the error panel notifies the ReloadListener and spins the refresh
 * icon until the next bind call cancels the spin. Tapping an image opens its link in
 * WebViewActivity.
 */
package com.jr36.guquan.ui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.DiscoverRoundPicInfo;
import com.jr36.guquan.ui.activity.WebViewActivity;
import com.jr36.guquan.ui.base.BasePagerAdapter;
import com.jr36.guquan.ui.widget.vp.autoscroll.AutoScrollViewPager;
import com.jr36.guquan.ui.widget.vp.indicator.SimpleCircleIndicator;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.UIUtil;
import com.jr36.guquan.utils.imageloader.GqImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AutoBannerView extends FrameLayout implements View.OnClickListener {
    String firstDotStr = "";
    String secondDotStr = "";
    @Bind(R.id.loopViewpager)
    AutoScrollViewPager autoLoopViewPager;
    @Bind(R.id.circleIndicator)
    SimpleCircleIndicator circleIndicator;
    @Bind(R.id.banner_error)
    View banner_error;
    @Bind(R.id.iv_refresh)
    ImageView iv_refresh;
    @Bind(R.id.tv_error)
    TextView tv_error;

    BannerPagerAdapter adapter;
    ReloadListener reloadListener;
    ObjectAnimator refreshAnimator;
    /**
     * Blocks a second reload request while one is pending. It is cleared only in
     * bindBannerWithError; a successful bindBanner hides the panel instead.
     */
    boolean isReloading = false;

    public AutoBannerView(Context context) {
        super(context);
        initView(context);
    }

    public AutoBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The layout must be inflated into this view before ButterKnife.bind, or the required-view
     * lookups fail.
     */
    private void initView(Context context) {
        UIUtil.inflate(context, R.layout.include_aoto_banner, this, true);
        ButterKnife.bind(this);
        autoLoopViewPager.setStopScrollWhenTouch(true);
    }

    /**
     * Padding goes to the pager rather than to the frame. The null check covers any call made
     * before initView has bound the pager.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (autoLoopViewPager != null) {
            autoLoopViewPager.setPadding(left, top, right, bottom);
        }
    }

    @OnClick(R.id.banner_error)
    @Override
    public void onClick(View v) {
        // One fast-double-click guard drops rapid taps for both the images and the error panel.
        if (!UIUtil.isFastDoubleClick())
            switch (v.getId()) {
                case R.id.loopVpImageView:
                    // bindBanner stores each entry as a tag under this same id, so a tap recovers
                    // the entry without an index lookup.
                    DiscoverRoundPicInfo info = (DiscoverRoundPicInfo) v.getTag(R.id.loopVpImageView);
                    if (info != null) {
                        String linkUrl = info.getLink_url();
                        v.getContext().startActivity(WebViewActivity.getInstance(v.getContext(),
                                linkUrl));
                    }
                    break;
                case R.id.banner_error:
                    // Taps that arrive while a reload is pending are ignored.
                    if (!isReloading) {
                        isReloading = true;
                        if (null != reloadListener) {
                            reloadListener.onReloadListener();
                        }
                        tv_error.setText("加载中...");
                        // The animator is built lazily and then reused. It turns the icon from 0
                        // to 359 degrees once per second, forever. On later reloads it is
                        // cancelled and started again from 0.
                        if (refreshAnimator == null) {
                            refreshAnimator = ObjectAnimator.ofFloat(iv_refresh, "rotation", 0, 359);
                            refreshAnimator.setDuration(1000);
                            refreshAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                            refreshAnimator.setInterpolator(new LinearInterpolator());
                        } else {
                            refreshAnimator.cancel();
                        }
                        refreshAnimator.start();
                    }
                    break;
                default:
                    break;
            }
    }

    public void setDotStr(String firstDotStr, String secondDotStr) {
        this.firstDotStr = firstDotStr;
        this.secondDotStr = secondDotStr;
    }

    public void bindBanner(List<DiscoverRoundPicInfo> discoverRoundPicInfos) {
        if (CommonUtil.isEmpty(discoverRoundPicInfos)) {
            bindBannerWithError();
        } else {
            banner_error.setVisibility(GONE);
            iv_refresh.clearAnimation();
            if (refreshAnimator != null) {
                refreshAnimator.cancel();
            }
            // Each entry gets its own new ImageView. setClickNo is 1-based and writes into the
            // caller's objects, so three entries get 1, 2 and 3.
            List<ImageView> imageViews = new ArrayList<>();
            int size = discoverRoundPicInfos.size();
            for (int i = 0; i < size; i++) {
                ImageView imageView = new ImageView(getContext());
                imageView.setId(R.id.loopVpImageView);
                imageView.setTag(R.id.loopVpImageView, discoverRoundPicInfos.get(i));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                discoverRoundPicInfos.get(i).setClickNo(i + 1);
                imageView.setOnClickListener(this);
                GqImageLoader.displayProjectBanner(getContext(), discoverRoundPicInfos.get(i).getImg_url(), imageView);
                imageViews.add(imageView);
            }
            // Only the first call wires the adapter and indicator and starts auto-scroll. Later
            // calls swap the list, and because getItemPosition returns POSITION_NONE the pager
            // re-creates every page on a data change.
            if (adapter == null) {
                adapter = new BannerPagerAdapter(getContext(), imageViews);
                autoLoopViewPager.setAdapter(adapter);
                circleIndicator.setViewPager(autoLoopViewPager);
                autoLoopViewPager.setInterval(5000);
                autoLoopViewPager.startAutoScroll();
            } else {
                adapter.setList(imageViews);
            }
            // With a single banner, swiping is turned off: size 1 sets scrollEnabled to false,
            // while size 2 sets it to true.
            if (size > 1) {
                autoLoopViewPager.scrollEnabled = true;
            } else {
                autoLoopViewPager.scrollEnabled = false;
            }
        }
    }

    public void stopAutoScroll() {
        if (autoLoopViewPager != null) {
            autoLoopViewPager.stopAutoScroll();
        }
    }

    public void startAutoScroll() {
        if (autoLoopViewPager != null) {
            autoLoopViewPager.startAutoScroll();
        }
    }

    /**
     * Clears the pending flag and resets the icon to rotation 0, so the next tap starts a fresh
     * reload and a fresh spin.
     */
    public void bindBannerWithError() {
        isReloading = false;
        iv_refresh.clearAnimation();
        banner_error.setVisibility(VISIBLE);
        tv_error.setText("图片加载失败，点击刷新");
        iv_refresh.setRotation(0);
        if (refreshAnimator != null) {
            refreshAnimator.cancel();
        }
    }

    public void onReloadBannerListener(ReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    public interface ReloadListener {
        void onReloadListener();
    }

    /**
     * The pages are the ImageViews built in bindBanner, returned as-is by position.
     */
    public static class BannerPagerAdapter extends BasePagerAdapter<ImageView> {

        public BannerPagerAdapter(Context context, List<ImageView> list) {
            super(context, list);
        }

        @Override
        public View initItem(int position) {
            return list.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
