/*
 * Fetches the user's integral point summary and the voucher list for an IntegralView. Each is
 * fetched through its own independent request, with nothing cancelled or shared between them.
 * While the view is attached, the point request ends in onPoint or onError. The list request
 * reports only a non-empty list and otherwise stays silent.
 */
package com.jr36.guquan.ui.screens;

import com.jr36.guquan.entity.IntegralPointEntity;
import com.jr36.guquan.entity.IntegralVoucherPage;
import com.jr36.guquan.net.retrofit.ApiClient;
import com.jr36.guquan.net.retrofit.base.RtCallback;
import com.jr36.guquan.ui.base.ApiResponse;
import com.jr36.guquan.ui.base.mvp.presenter.BasePresenter;
import com.jr36.guquan.ui.view.IntegralView;
import com.jr36.guquan.utils.CommonUtil;

/**
 * <p>描述:积分presenter</p>
 */
public class IntegralPresenter extends BasePresenter<IntegralView> {

    public IntegralPresenter(IntegralView view) {
        super(view);
    }

    public void getPointInfo() {
        ApiClient.getIntegralAPI().integralPoints().enqueue(new RtCallback<IntegralPointEntity>() {
            @Override
            public void onResponse(int statusCode, ApiResponse<IntegralPointEntity> response) {
                if (isViewDetached()) return;
                // A response with data goes to onPoint. A null response or null data goes to
                // onError, the same as a failed request.
                if (response != null && response.data != null) {
                    getView().onPoint(response.data);
                } else {
                    getView().onError();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (isViewDetached()) return;
                getView().onError();
            }
        });
    }

    public void getIntegralList() {
        ApiClient.getIntegralAPI().integralList().enqueue(new RtCallback<IntegralVoucherPage>() {
            @Override
            public void onResponse(int statusCode, ApiResponse<IntegralVoucherPage> response) {
                if (isViewDetached()) return;
                // An empty list, missing data or a failure gives the view no callback at all, so
                // it keeps whatever it showed before.
                if (response == null || response.data == null || CommonUtil.isEmpty(response.data.data)) {
                    return;
                }
                getView().onIntegralList(response.data.data);
            }

            @Override
            public void onFailure(String errorMsg) {}
        });
    }

}
