/*
 * Binds the six view fields of MyTopicViewHolder by resource id and nulls them on unbind. Only
 * tv_title, tv_time and tv_comment_count are cast to TextView. iv_haspic, iv_istop and line are
 * plain View fields and take the lookup result directly. A layout lacking any of these ids makes
 * bind fail with an error naming that field.
 */
package com.jr36.guquan.ui.ViewHolder;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class MyTopicViewHolder$$ViewBinder<T extends MyTopicViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"),
                R.id.tv_title, "field 'tv_title'");
        target.iv_haspic = finder.findRequiredView(source, R.id.iv_haspic, "field 'iv_haspic'");
        target.iv_istop = finder.findRequiredView(source, R.id.iv_istop, "field 'iv_istop'");
        target.tv_time = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'"),
                R.id.tv_time, "field 'tv_time'");
        target.tv_comment_count = finder.castView(finder.findRequiredView(source, R.id.tv_comment_count, "field 'tv_comment_count'"),
                R.id.tv_comment_count, "field 'tv_comment_count'");
        target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    }

    /**
     * Clears the same six fields that bind assigns.
     */
    @Override
    public void unbind(T target) {
        target.tv_title =  null;
        target.iv_haspic =  null;
        target.iv_istop =  null;
        target.tv_time =  null;
        target.tv_comment_count =  null;
        target.line = null;
    }

}
