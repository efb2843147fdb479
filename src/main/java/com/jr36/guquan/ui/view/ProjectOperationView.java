/*
 * Callbacks for a paged project operation list. Load results and failures carry the page number,
 * while onShowStatus delivers a separate list of ProjectOperationEntity items.
 */
package com.jr36.guquan.ui.view;

import com.jr36.guquan.entity.ActionsEntity;
import com.jr36.guquan.entity.ProjectOperationEntity;
import com.jr36.guquan.ui.base.ApiResponse;
import com.jr36.guquan.ui.base.mvp.IMvpView;

import java.util.List;

/**
 * Description: ProjectOperationView
 */
public interface ProjectOperationView extends IMvpView {

    void onLoadDataSuss(ApiResponse<ActionsEntity> response, int page);

    void onLoadDataFail(int page);

    void onShowError();

    void onShowStatus(List<ProjectOperationEntity> list);
}
