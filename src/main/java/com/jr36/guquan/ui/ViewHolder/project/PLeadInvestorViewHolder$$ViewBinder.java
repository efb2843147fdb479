/*
 * Binds the avatar ImageView and the name and description TextViews of a PLeadInvestorViewHolder
 * by resource id, casting each to its field's type. A missing id makes findRequiredView fail, with
 * the quoted field name labelling the error.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.view.View;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class PLeadInvestorViewHolder$$ViewBinder<T extends PLeadInvestorViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_imageview, "field 'iv_imageview'");
    target.iv_imageview = finder.castView(view, R.id.iv_imageview, "field 'iv_imageview'");
    view = finder.findRequiredView(source, R.id.tv_leader_name, "field 'tv_leader_name'");
    target.tv_leader_name = finder.castView(view, R.id.tv_leader_name, "field 'tv_leader_name'");
    view = finder.findRequiredView(source, R.id.tv_leader_desc, "field 'tv_leader_desc'");
    target.tv_leader_desc = finder.castView(view, R.id.tv_leader_desc, "field 'tv_leader_desc'");
  }

  /**
   * Clears all three references when the holder is unbound.
   */
  @Override public void unbind(T target) {
    target.iv_imageview = null;
    target.tv_leader_name = null;
    target.tv_leader_desc = null;
  }
}
