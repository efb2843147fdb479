/*
 * Fetches the coupon list through the integral API and reports one outcome to the attached
 * CouponView: the list, an empty state, or an error. Both callbacks do nothing once the view has
 * detached.
 */
package com.jr36.guquan.ui.screens;

import com.jr36.guquan.entity.CouponDetailEntityPage;
import com.jr36.guquan.net.retrofit.ApiClient;
import com.jr36.guquan.net.retrofit.base.RtCallback;
import com.jr36.guquan.ui.base.ApiResponse;
import com.jr36.guquan.ui.base.mvp.presenter.BasePresenter;
import com.jr36.guquan.ui.view.CouponView;
import com.jr36.guquan.utils.CommonUtil;

public class CouponPresenter extends BasePresenter<CouponView> {


    public CouponPresenter(CouponView view) {
        super(view);
    }

    public void getCouponList() {
        ApiClient.getIntegralAPI().couponList().enqueue(new RtCallback<CouponDetailEntityPage>() {
            @Override
            public void onResponse(int code, ApiResponse<CouponDetailEntityPage> data) {
                if (!isViewDetached()) {
                    // Empty covers a null wrapper, a null page and an empty inner list, so a
                    // malformed success still ends in onEmpty rather than onCouponlList.
                    if (data != null && data.data != null && !CommonUtil.isEmpty(data.data.data)) {
                        getView().onCouponlList(data.data.data);
                    } else {
                        getView().onEmpty();
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isViewDetached()) {
                    getView().onError();
                }
            }
        });
    }
}
