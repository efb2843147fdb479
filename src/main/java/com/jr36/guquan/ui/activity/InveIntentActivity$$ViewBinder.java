/*
 * Wires the investment-intent screen to its layout. bind lets the parent binder attach its views
 * first, then looks up the radio group, phone field and name field by id, casts each into the
 * activity's field, and sends taps on the commit image to the activity's onClick. unbind nulls
 * those three fields after the parent clears its own.
 */
package com.jr36.guquan.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.NewBaseActivity$$ViewBinder;

public class InveIntentActivity$$ViewBinder<T extends InveIntentActivity> extends NewBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rg_select, "field 'rg_select'");
    target.rg_select = finder.castView(view, R.id.rg_select, "field 'rg_select'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    // Only a listener is attached here, and no field keeps the commit view, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.iv_commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.rg_select = null;
    target.et_phone = null;
    target.et_name = null;
  }
}
