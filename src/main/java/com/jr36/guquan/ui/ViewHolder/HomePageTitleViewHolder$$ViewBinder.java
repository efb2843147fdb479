/*
 * Connects a HomePageTitleViewHolder to the views of its inflated row. bind looks up each required
 * id in source and assigns the view to the holder's matching field. unbind clears those fields so
 * the holder stops referencing the row's views.
 */
package com.jr36.guquan.ui.ViewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class HomePageTitleViewHolder$$ViewBinder<T extends HomePageTitleViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.tv_more = finder.castView((View) finder.findRequiredView(source, R.id.tv_more, "field 'tv_more'"), R.id.tv_more, "field 'tv_more'");
        // iv_line and space are declared as plain View, so the lookup result is assigned directly
        // and no narrower cast is needed.
        target.iv_line = (View) finder.findRequiredView(source, R.id.iv_line, "field 'iv_line'");
        target.space = (View) finder.findRequiredView(source, R.id.space, "field 'space'");
    }

    @Override
    public void unbind(T target) {
        target.tv_title = null;
        target.tv_more = null;
        target.iv_line = null;
        target.space = null;
    }
}
