/*
 * Wires FeedBackActivity to its layout after the base activity binder has run. Five required views
 * are looked up, cast to their widget types and stored on the activity. Three clickable views (the
 * toolbar's right action, the commit button and the back button) forward taps to the activity's
 * onClick through ButterKnife's DebouncingOnClickListener, which drops rapid repeat clicks. unbind
 * mirrors this by clearing the stored fields after the base binder's own cleanup.
 */
package com.jr36.guquan.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.BaseActivity$$ViewBinder;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base fields are bound first, so the subclass binding runs on top of a fully bound base.
    super.bind(finder, target, source);
    View view;
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_feedback, "field 'toolbar'"), R.id.toolbar_feedback, "field 'toolbar'");
    target.feedback_input = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.feedback_input, "field 'feedback_input'"), R.id.feedback_input, "field 'feedback_input'");
    target.feedback_phone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.feedback_phone, "field 'feedback_phone'"), R.id.feedback_phone, "field 'feedback_phone'");
    target.feedback_pic = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.feedback_pic, "field 'feedback_pic'"), R.id.feedback_pic, "field 'feedback_pic'");
    target.feedback_scroll = (HorizontalScrollView) finder.castView((View) finder.findRequiredView(source, R.id.feedback_scroll, "field 'feedback_scroll'"), R.id.feedback_scroll, "field 'feedback_scroll'");
    // toolbar_right is both kept as a field and given a listener, while the other two click
    // targets only get listeners.
    view = (View) finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbar_right' and method 'onClick'");
    target.toolbar_right = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The commit button is not stored on the activity, so unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.feedback_commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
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
    target.toolbar = null;
    target.feedback_input = null;
    target.feedback_phone = null;
    target.feedback_pic = null;
    target.feedback_scroll = null;
    // Only the six stored fields are cleared, and the click listeners stay on the views.
    target.toolbar_right = null;
  }
}
