/*
 * Binds FeedBackHistoryActivity's RecyclerView after the base binder has run, and routes taps on
 * the feedback view to the activity's onClick through a debouncing listener. unbind clears only
 * the stored list field.
 */
package com.jr36.guquan.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.BaseActivity$$ViewBinder;

public class FeedBackHistoryActivity$$ViewBinder<T extends FeedBackHistoryActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    // The feedback view only gets a listener and is not kept on the activity.
    view = (View) finder.findRequiredView(source, R.id.feedback, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.recyclerView = null;
  }
}
