/*
 * Looks up every view an OrderViewHolder needs by its resource id in the inflated row, stores each
 * in the matching field, and sets all fourteen fields back to null on unbind. The holder's
 * constructor attaches listeners to several of these fields right after its super call. Binding
 * therefore has to be complete by then, or those calls hit null.
 */
package com.jr36.guquan.ui.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class OrderViewHolder$$ViewBinder<T extends com.jr36.guquan.ui.ViewHolder.OrderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and castView fails when the found view has
    // another type. Both failures name the quoted field, so a layout that does not match surfaces
    // at bind time rather than as a later NullPointerException.
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.status_lable, "field 'status_lable'");
    target.status_lable = finder.castView(view, R.id.status_lable, "field 'status_lable'");
    view = finder.findRequiredView(source, R.id.manager_hint, "field 'manager_hint'");
    target.manager_hint = finder.castView(view, R.id.manager_hint, "field 'manager_hint'");
    view = finder.findRequiredView(source, R.id.investment_money, "field 'investment_money'");
    target.investment_money = finder.castView(view, R.id.investment_money, "field 'investment_money'");
    view = finder.findRequiredView(source, R.id.manager_money, "field 'manager_money'");
    target.manager_money = finder.castView(view, R.id.manager_money, "field 'manager_money'");
    view = finder.findRequiredView(source, R.id.iv_manage_fee, "field 'iv_manage_fee'");
    // iv_manage_fee, rl_pay and tv_delete are declared as plain View, so no cast is needed. The
    // holder uses them only through generic View calls: click listeners, tags and visibility.
    target.iv_manage_fee = view;
    view = finder.findRequiredView(source, R.id.tv_need_pay, "field 'tv_need_pay'");
    target.tv_need_pay = finder.castView(view, R.id.tv_need_pay, "field 'tv_need_pay'");
    view = finder.findRequiredView(source, R.id.rl_pay, "field 'rl_pay'");
    target.rl_pay = view;
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tv_hint'");
    target.tv_hint = finder.castView(view, R.id.tv_hint, "field 'tv_hint'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tv_order_num'");
    target.tv_order_num = finder.castView(view, R.id.tv_order_num, "field 'tv_order_num'");
    view = finder.findRequiredView(source, R.id.tv_options, "field 'tv_options'");
    target.tv_options = finder.castView(view, R.id.tv_options, "field 'tv_options'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete'");
    target.tv_delete = view;
    view = finder.findRequiredView(source, R.id.tv_monkey, "field 'tv_monkey'");
    target.tv_monkey = finder.castView(view, R.id.tv_monkey, "field 'tv_monkey'");
  }

  @Override
  public void unbind(T target) {
    // Dropping every reference releases the row's views from the holder; any use of these fields
    // after unbind meets null.
    target.imageview = null;
    target.tv_name = null;
    target.status_lable = null;
    target.manager_hint = null;
    target.investment_money = null;
    target.manager_money = null;
    target.iv_manage_fee = null;
    target.tv_need_pay = null;
    target.rl_pay = null;
    target.tv_hint = null;
    target.tv_order_num = null;
    target.tv_options = null;
    target.tv_delete = null;
    target.tv_monkey = null;
  }
}
