/*
 * Binds the push switch of the message settings screen and sends debounced clicks on the
 * surrounding row to the activity's onClick, on top of the base binding. unbind clears only the
 * switch field, since the row has no field.
 */
package com.jr36.guquan.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.BaseActivity$$ViewBinder;

public class SetMessageActivity$$ViewBinder<T extends SetMessageActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.sb_message_push, "field 'sb_message_push'");
    target.sb_message_push = finder.castView(view, R.id.sb_message_push, "field 'sb_message_push'");
    view = finder.findRequiredView(source, R.id.fl_message_push, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.sb_message_push = null;
  }
}
