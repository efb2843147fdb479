/*
 * Assigns the required tv_name and tv_lead_monkey views from the source to a
 * POtherInvestorViewHolder, failing with the field's description if either id is absent. unbind
 * clears both fields.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class POtherInvestorViewHolder$$ViewBinder<T extends POtherInvestorViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_lead_monkey, "field 'tv_lead_monkey'");
    target.tv_lead_monkey = finder.castView(view, R.id.tv_lead_monkey, "field 'tv_lead_monkey'");
  }

  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_lead_monkey = null;
  }
}
