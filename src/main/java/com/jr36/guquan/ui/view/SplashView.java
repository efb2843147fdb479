/*
 * Callbacks for the splash screen: deliver advertisement data, start the logo animation and open
 * the main activity.
 */
package com.jr36.guquan.ui.view;

import com.jr36.guquan.entity.AdvertisingInfoNew;
import com.jr36.guquan.ui.base.mvp.IMvpView;

/**
 * Description:SplashView
 */
public interface SplashView extends IMvpView {

    void onLoadAD(AdvertisingInfoNew advertisingInfoNew);

    void onLogoAnim();

    void onStartMainActivity();

}
