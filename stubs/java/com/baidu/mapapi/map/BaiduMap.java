// Stand-in for the Baidu map SDK (not served by any registry): the map controller; it renders nothing.
package com.baidu.mapapi.map;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    BaiduMap() {
    }

    public void setMapStatus(MapStatusUpdate update) {
    }

    public Marker addOverlay(MarkerOptions options) {
        return new Marker();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }
}
