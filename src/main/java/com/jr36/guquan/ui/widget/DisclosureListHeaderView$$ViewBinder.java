/*
 * Looks up each required child view of a DisclosureListHeaderView by its layout id and stores it
 * in the field of the same name, then clears those same twelve fields on unbind. The finder takes
 * the view from the given source, so the layout must already be inflated before bind runs. Where a
 * field is declared as a narrower type than View, such as TextView or ImageView, the finder casts
 * the found view to that type. Where the field is a plain View, the found view is stored as it is.
 */
package com.jr36.guquan.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class DisclosureListHeaderView$$ViewBinder<T extends DisclosureListHeaderView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call carries a field description, which the finder can use in its
   * message when an id is missing from the source. A missing id makes bind fail instead of leaving
   * a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    // The tv_type field is declared as a plain View, so no castView step is needed, and any view
    // type in the layout can sit under this id.
    target.tv_type = view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.tv_dis_money, "field 'tv_dis_money'");
    target.tv_dis_money = finder.castView(view, R.id.tv_dis_money, "field 'tv_dis_money'");
    view = finder.findRequiredView(source, R.id.tv_manage_fee, "field 'tv_manage_fee'");
    target.tv_manage_fee = finder.castView(view, R.id.tv_manage_fee, "field 'tv_manage_fee'");
    view = finder.findRequiredView(source, R.id.tv_manage_fee_hint, "field 'tv_manage_fee_hint'");
    target.tv_manage_fee_hint = finder.castView(view, R.id.tv_manage_fee_hint, "field 'tv_manage_fee_hint'");
    view = finder.findRequiredView(source, R.id.tv_share_ratio, "field 'tv_share_ratio'");
    target.tv_share_ratio = finder.castView(view, R.id.tv_share_ratio, "field 'tv_share_ratio'");
    view = finder.findRequiredView(source, R.id.tv_belong, "field 'tv_belong'");
    target.tv_belong = finder.castView(view, R.id.tv_belong, "field 'tv_belong'");
    view = finder.findRequiredView(source, R.id.tv_belong_number, "field 'tv_belong_number'");
    target.tv_belong_number = finder.castView(view, R.id.tv_belong_number, "field 'tv_belong_number'");
    view = finder.findRequiredView(source, R.id.rl_share_ratio, "field 'rl_share_ratio'");
    // The rl_share_ratio, iv_line and rl_belong fields are also plain Views, so they are assigned
    // directly, just like tv_type.
    target.rl_share_ratio = view;
    view = finder.findRequiredView(source, R.id.iv_line, "field 'iv_line'");
    target.iv_line = view;
    view = finder.findRequiredView(source, R.id.rl_belong, "field 'rl_belong'");
    target.rl_belong = view;
  }

  /**
   * Nulls every field that bind set, so the target no longer holds references to the old view
   * tree.
   */
  @Override public void unbind(T target) {
    target.tv_status = null;
    target.tv_type = null;
    target.iv_icon = null;
    target.tv_dis_money = null;
    target.tv_manage_fee = null;
    target.tv_manage_fee_hint = null;
    target.tv_share_ratio = null;
    target.tv_belong = null;
    target.tv_belong_number = null;
    target.rl_share_ratio = null;
    target.iv_line = null;
    target.rl_belong = null;
  }
}
