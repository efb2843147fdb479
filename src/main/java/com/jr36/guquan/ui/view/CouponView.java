/*
 * Callbacks for a coupon screen: they deliver the list of coupon details or report error or empty.
 */
package com.jr36.guquan.ui.view;

import com.jr36.guquan.entity.CouponDetailEntity;
import com.jr36.guquan.ui.base.mvp.IMvpView;

import java.util.List;

/**
 * Description:CouponView
 */
public interface CouponView extends IMvpView {

    void onCouponlList(List<CouponDetailEntity> list);

    void onError();

    void onEmpty();

}
