/*
 * Connects LogoActivity's views to its fields with ButterKnife and clears them again. bind first
 * lets the base binder handle the inherited views, then finds the ad image, the skip label and the
 * logo view in the layout and stores them on the target. It routes clicks on the first two to
 * target.onClick through debounced listeners, and unbind calls the base unbind and nulls the same
 * three fields.
 */
package com.jr36.guquan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.BaseActivity$$ViewBinder;

public class LogoActivity$$ViewBinder<T extends LogoActivity> extends BaseActivity$$ViewBinder<T>
{

    public LogoActivity$$ViewBinder()
    {
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object obj)
    {
        super.bind(finder, target, obj);
        // findRequiredView fails with this description if the id is absent, so the layout must
        // contain all three ids.
        View adView = (View)finder.findRequiredView(obj, R.id.iv_ad, "field 'iv_ad' and method 'onClick'");
        target.iv_ad = (ImageView)finder.castView(adView, R.id.iv_ad, "field 'iv_ad'");
        adView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }

        }
);
        View skipView = (View)finder.findRequiredView(obj, R.id.tv_skip, "field 'tv_skip' and method 'onClick'");
        target.tv_skip = (TextView)finder.castView(skipView, R.id.tv_skip, "field 'tv_skip'");
        skipView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }

        }
);
        target.iv_logo_ad = (View)finder.findRequiredView(obj, R.id.iv_logo_ad, "field 'iv_logo_ad'");
    }

    @Override
    public void unbind(T t)
    {
        super.unbind(t);
        t.iv_ad = null;
        t.tv_skip = null;
        t.iv_logo_ad = null;
    }
}
