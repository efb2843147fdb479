/*
 * Connects PTitleViewHolder's title field to the TextView with id title, casting it on bind and
 * clearing it on unbind. A missing id makes findRequiredView fail.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class PTitleViewHolder$$ViewBinder<T extends PTitleViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.title = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    }

    @Override
    public void unbind(T target) {
        target.title = null;
    }

}
