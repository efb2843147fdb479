/*
 * Shows one location on a Baidu map. start puts a PMap in the intent under "INFO", and
 * initOnCreate reads it, zooms to level 16 and adds a marker centred on the point. The map view's
 * resume, pause and destroy calls follow the activity's own lifecycle.
 */
package com.jr36.guquan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.jr36.guquan.R;
import com.jr36.guquan.entity.project.PMap;
import com.jr36.guquan.ui.base.BaseActivity;
import com.jr36.guquan.utils.CommonUtil;

public class MapActivity extends BaseActivity implements BaiduMap.OnMarkerClickListener {

    @Bind(R.id.map_view)
    public TextureMapView map_view;

    BaiduMap baiduMap;

    public static final void start(Context activity, PMap maps) {
        Intent intent = new Intent(activity, MapActivity.class);
        intent.putExtra("INFO", maps);
        activity.startActivity(intent);
    }

    @Override
    protected int provideLayoutId() {
        // The map SDK is initialised before the layout id is handed back, so it runs before the
        // TextureMapView in that layout is inflated.
        SDKInitializer.initialize(getApplicationContext());
        return R.layout.activity_map;
    }


    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        PMap pMap = (PMap) getIntent().getSerializableExtra("INFO");
        // Without a PMap nothing is set on the map and baiduMap stays null.
        if (pMap != null) {
            baiduMap = map_view.getMap();
            MapStatusUpdate a = MapStatusUpdateFactory.zoomTo(16);
            baiduMap.setMapStatus(a);
            showMarker(pMap);
            baiduMap.setOnMarkerClickListener(this);
        }
    }

    private void showMarker(PMap pMap) {
        if (pMap == null || CommonUtil.isEmpty(pMap.longitude_latitude)) {
            return;
        }
        // The field holds longitude then latitude, so "116.4,39.9" becomes LatLng(39.9, 116.4); a
        // value that doesn't split into exactly two parts adds no marker.
        String ll[] = pMap.longitude_latitude.split(",");
        if (ll.length == 2) {
            LatLng latLng = new LatLng(Double.parseDouble(ll[1]), Double.parseDouble(ll[0]));
            BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
            MarkerOptions ooA = new MarkerOptions().position(latLng).icon(bdA);
            baiduMap.addOverlay(ooA);
            // Moves the map centre onto the marker.
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(latLng.latitude, latLng.longitude));
            baiduMap.setMapStatus(u);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        map_view.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        map_view.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map_view.onPause();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the click unhandled here.
        return false;
    }
}
