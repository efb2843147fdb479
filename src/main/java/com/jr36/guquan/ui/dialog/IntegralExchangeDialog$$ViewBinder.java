/*
 * View binder for IntegralExchangeDialog. bind looks up four views in the inflated layout and
 * stores them in the dialog's fields. It wires three clickable views to the dialog's onClick
 * through debouncing listeners, so rapid repeated taps collapse into one call. findRequiredView
 * and castView throw if an id is missing or has the wrong type, so a layout change fails at bind
 * time. unbind clears only the four fields and leaves the click listeners on their views.
 */
package com.jr36.guquan.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.widget.TagsView;

public class IntegralExchangeDialog$$ViewBinder<T extends IntegralExchangeDialog>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target,
                     Object source) {
        // The description string is used only in the error message when the view is missing or of
        // another type.
        target.tv_imageview = finder.<TextView>castView((View) finder
                .findRequiredView(source, R.id.tv_imageview,
                        "field 'tv_imageview'"), R.id.tv_imageview,
                "field 'tv_imageview'");
        target.tv_monkey = finder.<TextView>castView((View) finder
                .findRequiredView(source, R.id.tv_monkey, "field 'tv_monkey'"),
                R.id.tv_monkey, "field 'tv_monkey'");
        target.tv_xiaohao = finder.<TextView>castView((View) finder
                .findRequiredView(source, R.id.tv_xiaohao, "field 'tv_xiaohao'"),
                R.id.tv_xiaohao, "field 'tv_xiaohao'");
        target.tags = finder.<TagsView>castView((View) finder
                .findRequiredView(source, R.id.tags, "field 'tags'"), R.id.tags,
                "field 'tags'");
        // These three ids are the ones listed in the dialog's @OnClick, and each one forwards to
        // the same onClick switch.
        finder.<View>findRequiredView(source, R.id.tv_ok, "method 'onClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        finder.<View>findRequiredView(source, R.id.iv_close, "method 'onClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        finder.<View>findRequiredView(source, R.id.share_rl, "method 'onClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Nulls the references after the view is torn down, so the dialog no longer holds the old
        // view tree.
        target.tv_imageview = null;
        target.tv_monkey = null;
        target.tv_xiaohao = null;
        target.tags = null;
    }
}
