/*
 * Loads the points history page by page, and the points totals, for the view. loading cancels any
 * list request still running and asks for 20 entries of the given page. It reports through
 * onLoadFinish, footerView, onEmpty or onError. Failures on page 1 show the full error, while on
 * later pages they set footer state 2. getPointInfo shows zero totals when the reply lacks data or
 * fails. No callback reaches the view once it is detached.
 */
package com.jr36.guquan.ui.screens;

import retrofit2.Call;

import com.jr36.guquan.entity.IntegralPointEntity;
import com.jr36.guquan.entity.IntegralStreamPage;
import com.jr36.guquan.net.retrofit.ApiClient;
import com.jr36.guquan.net.retrofit.base.RtCallback;
import com.jr36.guquan.ui.base.ApiResponse;
import com.jr36.guquan.ui.base.mvp.presenter.BasePresenter;
import com.jr36.guquan.ui.view.IntegralStreamView;
import com.jr36.guquan.utils.CommonUtil;

public class IntegralStreamPresenter extends BasePresenter<IntegralStreamView> {
    /**
     * Page number last returned by the server, read through getmPage; it starts at 1.
     */
    int currentPage = 1;
    Call call;

    public IntegralStreamPresenter(IntegralStreamView view){
        super(view);
    }

    public void loading(final int page) {
        // Only one list request runs at a time. Cancelling the older one keeps a slow reply from
        // landing after a newer page.
        if (call != null) call.cancel();
        call = ApiClient.getIntegralAPI().integralStreamList(page, 20);
        call.enqueue(new RtCallback<IntegralStreamPage>() {
            @Override
            public void onResponse(int code, ApiResponse<IntegralStreamPage> data) {
                if (!isViewDetached()) {
                    if (CommonUtil.isNotResponse(data)) {
                        if (page == 1)
                            getView().onError();
                        else {
                            getView().footerView(2);
                        }
                    } else {
                        if (CommonUtil.notEmpty(data.data.data)) {
                            // A full page of 20 means more may follow, so footer 0 keeps the
                            // loading row. A page of 1 to 19 entries sets footer 1, no more.
                            boolean hasMore = data.data.data.size() >= 20;
                            getView().footerView(hasMore ? 0 : 1);  // 加载成功
                            getView().onLoadFinish(data.data.data);
                            // currentPage comes from the reply, not from the requested page, in
                            // both the filled and the empty branch.
                            currentPage = data.data.current_page;
                        } else {
                            currentPage = data.data.current_page;
                            // An empty first page means no history at all. An empty later page
                            // only marks the end of the list.
                            if (page == 1) {
                                getView().onEmpty();
                            } else {
                                //  列表加载到底
                                getView().footerView(1);
                            }

                        }
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isViewDetached()) {
                    if (page == 1)
                        getView().onError();
                    else {
                        getView().footerView(2);
                    }
                }
            }
        });

    }

    public int getmPage() {
        return currentPage;
    }

    /**
     * 请求积分详情
     */
    public void getPointInfo(){
        ApiClient.getIntegralAPI().integralPoints().enqueue(new RtCallback<IntegralPointEntity>() {
            @Override
            public void onResponse(int code, ApiResponse<IntegralPointEntity> data) {
                if (!isViewDetached()){
                    if (data != null && data.data != null) {
                        getView().onPoint(data.data);
                    } else { // 数据异常
                        // A reply without data still shows totals, as zeros, and the failure
                        // callback does the same.
                        IntegralPointEntity pointEntity = new IntegralPointEntity();
                        pointEntity.current_points = 0;
                        pointEntity.total_points = 0;
                        getView().onPoint(pointEntity);

                    }
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isViewDetached()){
                    IntegralPointEntity pointEntity = new IntegralPointEntity();
                    pointEntity.current_points = 0;
                    pointEntity.total_points = 0;
                    getView().onPoint(pointEntity);
                }
            }
        });
    }
}
