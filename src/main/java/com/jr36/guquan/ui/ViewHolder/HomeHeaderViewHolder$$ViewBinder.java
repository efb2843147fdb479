/*
 * Connects HomeHeaderViewHolder's view fields and its single onClick handler to the views under
 * source. bind looks up each id and casts it to the field's declared type where that type is
 * narrower than View. It stores each view in the target, and for the eleven clickable ids it
 * attaches a debouncing listener that forwards to target.onClick. unbind reverses only the field
 * assignments.
 */
package com.jr36.guquan.ui.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.widget.NumberAnimTextView;
import com.jr36.guquan.ui.widget.vp.autoscroll.AutoScrollViewPager;

/**
 * T is bounded to HomeHeaderViewHolder so the target's package-private fields and onClick can be
 * reached from this same package.
 */
public class HomeHeaderViewHolder$$ViewBinder<T extends HomeHeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener must come right after the
    // lookup of its own id or the listener lands on the wrong view.
    View view;
    // findRequiredView fails when the id is absent under source, and the description string names
    // the field and method in that failure, so every id here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.tv_invested_money, "field 'tv_invested_money' and method 'onClick'");
    target.tv_invested_money = finder.castView(view, R.id.tv_invested_money, "field 'tv_invested_money'");
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself after
    // the previous one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_club_1, "field 'tv_club_1'");
    target.tv_club_1 = finder.castView(view, R.id.tv_club_1, "field 'tv_club_1'");
    view = finder.findRequiredView(source, R.id.tv_club_2, "field 'tv_club_2'");
    target.tv_club_2 = finder.castView(view, R.id.tv_club_2, "field 'tv_club_2'");
    view = finder.findRequiredView(source, R.id.ll_club_2, "field 'll_club_2'");
    // Fields typed as plain View take the found view directly, with no cast.
    target.ll_club_2 = view;
    view = finder.findRequiredView(source, R.id.iv_dis_hint, "field 'iv_dis_hint'");
    target.iv_dis_hint = view;
    view = finder.findRequiredView(source, R.id.iv_paying_hint, "field 'iv_paying_hint'");
    target.iv_paying_hint = view;
    view = finder.findRequiredView(source, R.id.fl_unlogin, "field 'fl_unlogin'");
    target.fl_unlogin = view;
    view = finder.findRequiredView(source, R.id.fl_login, "field 'fl_login'");
    target.fl_login = view;
    view = finder.findRequiredView(source, R.id.rl_unauth, "field 'rl_unauth' and method 'onClick'");
    target.rl_unauth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_image, "field 'user_image' and method 'onClick'");
    target.user_image = finder.castView(view, R.id.user_image, "field 'user_image'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_invest_num, "field 'tv_invest_num' and method 'onClick'");
    target.tv_invest_num = finder.castView(view, R.id.tv_invest_num, "field 'tv_invest_num'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'tv_integral' and method 'onClick'");
    target.tv_integral = finder.castView(view, R.id.tv_integral, "field 'tv_integral'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loop_banner, "field 'loop_banner'");
    target.loop_banner = finder.castView(view, R.id.loop_banner, "field 'loop_banner'");
    // From here on the ids only carry the click handler and the holder keeps no field for them, so
    // unbind has nothing to clear for these.
    view = finder.findRequiredView(source, R.id.home_unlogin, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invest_dis, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_paying, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_notice, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_all, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_club, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_invested_money = null;
    target.tv_club_1 = null;
    target.tv_club_2 = null;
    target.ll_club_2 = null;
    target.iv_dis_hint = null;
    target.iv_paying_hint = null;
    target.fl_unlogin = null;
    target.fl_login = null;
    target.rl_unauth = null;
    target.user_image = null;
    target.tv_name = null;
    target.tv_invest_num = null;
    target.tv_integral = null;
    target.loop_banner = null;
  }
}
