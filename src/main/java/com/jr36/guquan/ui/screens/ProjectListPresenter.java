/*
 * Backs the project progress list: start fetches the header status filters and then the first page
 * of projects, and loadData pages through finished projects twenty at a time. Status filters are
 * cached as JSON in preferences and read back whenever the request fails or returns no usable
 * response. Each loadData cancels the previous request. With isDelay, results that arrive within a
 * one-second window are held back a further 500 ms.
 */
package com.jr36.guquan.ui.screens;

import retrofit2.Call;

import com.jr36.guquan.entity.ActionsEntity;
import com.jr36.guquan.entity.ProjectOperationPage;
import com.jr36.guquan.net.retrofit.ApiClient;
import com.jr36.guquan.net.retrofit.base.RtCallback;
import com.jr36.guquan.net.util.GsonUtil;
import com.jr36.guquan.ui.base.ApiResponse;
import com.jr36.guquan.ui.base.mvp.presenter.BasePresenter;
import com.jr36.guquan.ui.view.ProjectOperationView;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.PreferenceUtil;
import com.jr36.guquan.utils.UIUtil;

/**
 * 项目进展list presenter
 *
 */

public class ProjectListPresenter extends BasePresenter<ProjectOperationView> {

    Call<ApiResponse<ActionsEntity>> call;

    private static String FINISH_FILTER = "finish";
    final private static String PREF_KEY_STATUS = "PROJECT_LIST_STATUS";
    /**
     * Set when a request starts and cleared when its callback runs on an attached view; it stays
     * set if the view has detached.
     */
    boolean loading;
    /**
     * True from a delayed load's start until resetDelayRunnable runs 1000 ms later.
     */
    boolean isDelaying;

    public ProjectListPresenter(ProjectOperationView view) {
        super(view);
    }

    public void start() {

        // 请求 项目进展头部筛选信息
        ApiClient.getInvestAPI().projectStatus().enqueue(new RtCallback<ProjectOperationPage>() {
            @Override
            public void onResponse(int code, ApiResponse<ProjectOperationPage> data) {
                if (!isViewDetached()) {
                    if (!CommonUtil.isNotResponse(data)) {
                        getView().onShowStatus(data.data.operation_list);
                        // The saved list is what the fallback branches parse back when the server
                        // cannot supply one.
                        PreferenceUtil.get().put(PREF_KEY_STATUS, GsonUtil.toJson(data.data.operation_list)).commit();
                    } else {
                        // With nothing cached, the empty default string is handed to
                        // parseProjectStatus.
                        String onlineJson = PreferenceUtil.get().get(PREF_KEY_STATUS, "");
                        getView().onShowStatus(GsonUtil.parseProjectStatus(onlineJson));
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isViewDetached()) {
                    String onlineJson = PreferenceUtil.get().get(PREF_KEY_STATUS, "");
                    getView().onShowStatus(GsonUtil.parseProjectStatus(onlineJson));
                }
            }
        });

        // 请求项目列表数据
        loadData("", 1, false);
    }

    public void loadData(String keyword, final int page, final boolean isDelay) {
        loading = true;
        if (call != null) {
            call.cancel();
        }

        if (isDelay) {
            isDelaying = true;
            // The reset is posted before the request is sent, so the window is measured from the
            // moment loadData is called.
            UIUtil.postDelayed(resetDelayRunnable, 1000);
        }

        // 加载服务器数据
        call = ApiClient.getInvestAPI().investList(FINISH_FILTER, keyword, page, 20);
        call.enqueue(new RtCallback<ActionsEntity>() {
            @Override
            public void onResponse(final int code, final ApiResponse<ActionsEntity> response) {
                if (!isViewDetached()) {
                    loading = false;

                    // Example: a response at 300 ms, still inside the window, reaches the view at
                    // about 800 ms; one at 1200 ms is shown at once.
                    if (isDelay && isDelaying) {
                        UIUtil.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isViewDetached()) getView().onLoadDataSuss(response, page);
                            }
                        }, 500);
                    } else {
                        getView().onLoadDataSuss(response, page);
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isViewDetached()) {
                    loading = false;

                    if (isDelay && isDelaying) {
                        UIUtil.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isViewDetached()) {
                                    getView().onLoadDataFail(page);
                                }
                            }
                        }, 500);
                    } else {
                        getView().onLoadDataFail(page);
                    }
                    // Runs on every failure while the view is attached, in addition to
                    // onLoadDataFail, and is never delayed.
                    getView().onShowError();
                }
            }

        });
    }

    private Runnable resetDelayRunnable = new Runnable() {
        @Override
        public void run() {
            isDelaying = false;
        }
    };

    public boolean isLoading() {
        return loading;
    }


}
