/*
 * Connects the three TextView fields of an IntegralListAdapter item holder to the views with
 * matching ids in the given source, and clears them again on unbind.
 */
package com.jr36.guquan.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class IntegralListAdapter$IntegralItemViewHolder$$ViewBinder<T extends IntegralListAdapter.IntegralItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and castView converts the
    // found view to the field's TextView type.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_enable, "field 'tv_enable'");
    target.tv_enable = finder.castView(view, R.id.tv_enable, "field 'tv_enable'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the holder's references to the inflated views.
    target.tv_time = null;
    target.tv_enable = null;
    target.tv_money = null;
  }
}
