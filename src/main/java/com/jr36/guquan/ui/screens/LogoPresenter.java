/*
 * Drives the splash screen: start plays the logo animation and requests a launch ad, while a
 * handler timer opens the main screen even if no answer comes. The timer is posted for 1800 ms
 * before the ad request is sent. A missing image URL, an unusable response or a failed request
 * swaps it for an immediate post. A usable ad goes to the view with the 1800 ms timer still
 * pending.
 */
package com.jr36.guquan.ui.screens;

import android.os.Handler;

import com.jr36.guquan.entity.AdvertisingInfoNew;
import com.jr36.guquan.net.retrofit.ApiClient;
import com.jr36.guquan.net.retrofit.base.RtCallback;
import com.jr36.guquan.ui.base.ApiResponse;
import com.jr36.guquan.ui.base.mvp.presenter.BasePresenter;
import com.jr36.guquan.ui.view.SplashView;
import com.jr36.guquan.utils.CommonUtil;

/**
 * Logo
 *
 */

public class LogoPresenter extends BasePresenter<SplashView> {

    public LogoPresenter(SplashView view) {
        super(view);
    }

    public void start() {
        getView().onLogoAnim();
        loadAd();
    }

    /**
     * Created with the presenter, so it posts to the looper of the thread that constructs it.
     */
    Handler handler = new Handler();

    Runnable startMainRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isViewDetached()) getView().onStartMainActivity();
        }
    };

    private void loadAd() {
        handler.postDelayed(startMainRunnable, 1800);
        ApiClient.getSettingAPI().logoAD().enqueue(new RtCallback<AdvertisingInfoNew>() {
            @Override
            public void onResponse(int code, ApiResponse<AdvertisingInfoNew> data) {
                if (!isViewDetached()) {
                    if (!CommonUtil.isNotResponse(data)) {
                        if (CommonUtil.notEmpty(data.data.img_url)) {
                            getView().onLoadAD(data.data);
                        } else {
                            postDelayedMain(0);
                        }
                    } else {
                        postDelayedMain(0);
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isViewDetached()) {
                    postDelayedMain(0);
                }
            }
        });
    }

    /**
     * Removing first keeps a single pending start, so postDelayedMain(0) after the 1800 ms post
     * opens the main screen once, right away.
     */
    public void postDelayedMain(long delay) {
        removeDelayedMain();
        handler.postDelayed(startMainRunnable, delay);
    }

    public void removeDelayedMain() {
        handler.removeCallbacks(startMainRunnable);
    }

}
