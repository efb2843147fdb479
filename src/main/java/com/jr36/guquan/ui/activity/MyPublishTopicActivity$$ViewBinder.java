package com.jr36.guquan.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.BaseActivity$$ViewBinder;
import com.jr36.guquan.ui.widget.StatusLayout;

/**
 * Binds status_content after the BaseActivity binder. The id must be in the layout or binding
 * fails.
 */
public class MyPublishTopicActivity$$ViewBinder<T extends MyPublishTopicActivity> extends BaseActivity$$ViewBinder<T> {

    /** Binds the views of {@code target} from {@code source}. */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view = finder.findRequiredView(source, R.id.status_content, "field 'status_content'");
        target.status_content = finder.castView(view, R.id.status_content, "field 'status_content'");
    }

    /** Unbinds views that were bound in {@link #bind(ButterKnife.Finder, MyPublishTopicActivity, Object)}. */
    @Override public void unbind(T target) {
        super.unbind(target);

        // Only this class's field is cleared; the base class fields are cleared by the parent
        // unbind.
        target.status_content = null;
    }
}
