/*
 * Binds MapActivity's map view field with ButterKnife after the base binder's views, fails with
 * the given description if the id is missing, and clears the field on unbind.
 */
package com.jr36.guquan.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.TextureMapView;
import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.BaseActivity$$ViewBinder;

public class MapActivity$$ViewBinder<T extends MapActivity> extends BaseActivity$$ViewBinder<T>
{

    public MapActivity$$ViewBinder()
    {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T t, Object obj)
    {
        super.bind(finder, t, obj);
        t.map_view = (TextureMapView)finder.castView((View)finder.findRequiredView(obj, R.id.map_view, "field 'map_view'"), R.id.map_view, "field 'map_view'");
    }

    @Override
    public void unbind(T t)
    {
        super.unbind(t);
        t.map_view = null;
    }
}
