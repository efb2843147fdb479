// Stand-in for the Baidu map SDK (not served by any registry): a marker added to the map.
package com.baidu.mapapi.map;

public class Marker {
    Marker() {
    }
}
