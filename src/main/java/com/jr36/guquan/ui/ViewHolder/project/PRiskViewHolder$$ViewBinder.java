/*
 * Connects the risk title and content TextViews of a PRiskViewHolder row. Each id is looked up as
 * a required view in the source and cast to the field's type. unbind sets both fields to null, so
 * the holder no longer references the views.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class PRiskViewHolder$$ViewBinder<T extends PRiskViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_risk_title, "field 'tv_risk_title'");
    target.tv_risk_title = finder.castView(view, R.id.tv_risk_title, "field 'tv_risk_title'");
    view = finder.findRequiredView(source, R.id.tv_risk_content, "field 'tv_risk_content'");
    target.tv_risk_content = finder.castView(view, R.id.tv_risk_content, "field 'tv_risk_content'");
  }

  @Override public void unbind(T target) {
    target.tv_risk_title = null;
    target.tv_risk_content = null;
  }
}
