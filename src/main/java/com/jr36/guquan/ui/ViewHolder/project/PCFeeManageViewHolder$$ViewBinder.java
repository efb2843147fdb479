/*
 * Resolves the seven views of the fee row by id and stores them in the holder's fields; unbind
 * sets each field back to null so the holder stops referencing the row's views.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.view.View;

import com.jr36.guquan.R;

public class PCFeeManageViewHolder$$ViewBinder<T extends PCFeeManageViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the id is missing from the layout; castView
    // also fails when the found view is not the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_lead_management_fee, "field 'tv_lead_management_fee'");
    target.tv_lead_management_fee = finder.castView(view, R.id.tv_lead_management_fee, "field 'tv_lead_management_fee'");
    view = finder.findRequiredView(source, R.id.tv_lead_carry, "field 'tv_lead_carry'");
    target.tv_lead_carry = finder.castView(view, R.id.tv_lead_carry, "field 'tv_lead_carry'");
    view = finder.findRequiredView(source, R.id.tv_lead_management_title, "field 'tv_lead_management_title'");
    target.tv_lead_management_title = finder.castView(view, R.id.tv_lead_management_title, "field 'tv_lead_management_title'");
    view = finder.findRequiredView(source, R.id.tv_lead_management_fee_desc, "field 'tv_lead_management_fee_desc'");
    target.tv_lead_management_fee_desc = finder.castView(view, R.id.tv_lead_management_fee_desc, "field 'tv_lead_management_fee_desc'");
    view = finder.findRequiredView(source, R.id.iv_arrow_fee, "field 'iv_arrow_fee'");
    // The two arrow fields are declared as plain View, so the found view is assigned with no cast.
    target.iv_arrow_fee = view;
    view = finder.findRequiredView(source, R.id.tv_lead_carry_desc, "field 'tv_lead_carry_desc'");
    target.tv_lead_carry_desc = finder.castView(view, R.id.tv_lead_carry_desc, "field 'tv_lead_carry_desc'");
    view = finder.findRequiredView(source, R.id.iv_arrow_carry, "field 'iv_arrow_carry'");
    target.iv_arrow_carry = view;
  }

  /**
   * Once this runs, any use of these fields in the holder would hit null.
   */
  @Override public void unbind(T target) {
    target.tv_lead_management_fee = null;
    target.tv_lead_carry = null;
    target.tv_lead_management_title = null;
    target.tv_lead_management_fee_desc = null;
    target.iv_arrow_fee = null;
    target.tv_lead_carry_desc = null;
    target.iv_arrow_carry = null;
  }
}
