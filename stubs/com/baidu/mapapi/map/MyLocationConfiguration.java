// Stand-in for the Baidu map SDK's MyLocationConfiguration (not served): how "my location" is shown.
// The stand-in map draws no location marker, so nothing reads it.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode { NORMAL }

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker,
                                   int accuracyCircleFillColor, int accuracyCircleStrokeColor) {
    }
}
