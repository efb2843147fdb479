/*
 * Binds IntegralExchangeActivity's points text and voucher list, and sends clicks on the points
 * text to the activity's onClick, as well as clicks on invest_reason when the layout has it. The
 * two required views make binding fail with the quoted description if their id is missing.
 * invest_reason is optional and is skipped when absent. unbind clears only the two fields, and the
 * listeners stay on the views.
 */
package com.jr36.guquan.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.BaseActivity$$ViewBinder;

public class IntegralExchangeActivity$$ViewBinder<T extends IntegralExchangeActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_point, "field 'tv_point'");
    target.tv_point = finder.castView(view, R.id.tv_point, "field 'tv_point'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ry_integral, "field 'ry_integral'");
    target.ry_integral = finder.castView(view, R.id.ry_integral, "field 'ry_integral'");
    view = finder.findOptionalView(source, R.id.invest_reason, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tv_point = null;
    target.ry_integral = null;
  }
}
