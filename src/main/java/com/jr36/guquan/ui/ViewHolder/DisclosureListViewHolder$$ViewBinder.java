/*
 * Binds the disclosure list row's views to DisclosureListViewHolder's fields. It looks each one up
 * by id in the source and casts it wherever the field is a typed widget. It also attaches click
 * listeners that send taps on the name, the icon and the button to the holder's single onClick.
 * unbind clears every field that bind set.
 */
package com.jr36.guquan.ui.ViewHolder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr36.guquan.R;

public class DisclosureListViewHolder$$ViewBinder<T extends DisclosureListViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView reports an error when an id is absent from the source, so all eleven ids must
   * exist in the inflated layout. The description string names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_dis_number, "field 'tv_dis_number'");
    target.tv_dis_number = finder.castView(view, R.id.tv_dis_number, "field 'tv_dis_number'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onClick'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    // DebouncingOnClickListener drops a tap that arrives while an earlier click is still being
    // handled. Only after that does it call onClick, which then applies its own double-click
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dis_money, "field 'tv_dis_money'");
    target.tv_dis_money = finder.castView(view, R.id.tv_dis_money, "field 'tv_dis_money'");
    view = finder.findRequiredView(source, R.id.tv_dis_time, "field 'tv_dis_time'");
    target.tv_dis_time = finder.castView(view, R.id.tv_dis_time, "field 'tv_dis_time'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon' and method 'onClick'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_button, "field 'tv_button' and method 'onClick'");
    target.tv_button = finder.castView(view, R.id.tv_button, "field 'tv_button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_dis_hint, tv_type and rl_share_ratio are declared as plain View in the holder, so the
    // found view is assigned without castView. The holder only changes their visibility.
    view = finder.findRequiredView(source, R.id.iv_dis_hint, "field 'iv_dis_hint'");
    target.iv_dis_hint = view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = view;
    view = finder.findRequiredView(source, R.id.rl_share_ratio, "field 'rl_share_ratio'");
    target.rl_share_ratio = view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.tv_share_ratio, "field 'tv_share_ratio'");
    target.tv_share_ratio = finder.castView(view, R.id.tv_share_ratio, "field 'tv_share_ratio'");
  }

  /**
   * Nulls the same eleven fields that bind filled. The click listeners set in bind stay attached
   * to the views themselves.
   */
  @Override public void unbind(T target) {
    target.tv_dis_number = null;
    target.tv_name = null;
    target.tv_dis_money = null;
    target.tv_dis_time = null;
    target.iv_icon = null;
    target.tv_button = null;
    target.iv_dis_hint = null;
    target.tv_type = null;
    target.rl_share_ratio = null;
    target.tv_status = null;
    target.tv_share_ratio = null;
  }
}
