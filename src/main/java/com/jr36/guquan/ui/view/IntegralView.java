/*
 * Callbacks for a points voucher screen that deliver the voucher list and the point summary
 * separately, plus one error state.
 */
package com.jr36.guquan.ui.view;

import com.jr36.guquan.entity.IntegralPointEntity;
import com.jr36.guquan.entity.IntegralVoucherEntity;
import com.jr36.guquan.ui.base.mvp.IMvpView;

import java.util.List;

/**
 * Description:IntegralView
 */
public interface IntegralView extends IMvpView {

    void onIntegralList(List<IntegralVoucherEntity> list);

    void onPoint(IntegralPointEntity integralPointEntity);

    void onError();

}
