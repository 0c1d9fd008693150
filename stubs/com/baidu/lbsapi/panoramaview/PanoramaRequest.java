// Stand-in for the Baidu panorama SDK's PanoramaRequest (not served; the real one asks Baidu's
// servers). A point has a street panorama when a place in the stand-in's data (pois.json, see
// PoiData) with a panorama id lies within RADIUS metres of it.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;

import com.baidu.lbsapi.model.BaiduPanoData;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiData;

public class PanoramaRequest {
    static final double RADIUS = 200;
    private static PanoramaRequest instance;

    public static synchronized PanoramaRequest getInstance(Context context) {
        if (instance == null) {
            instance = new PanoramaRequest();
        }
        return instance;
    }

    public BaiduPanoData getPanoramaInfoByLatLon(double lon, double lat) {
        for (PoiInfo poi : PoiData.all()) {
            if (poi.pid != null && PoiData.distance(lat, lon, poi.location.latitude, poi.location.longitude) <= RADIUS) {
                return new BaiduPanoData(poi.pid);
            }
        }
        return new BaiduPanoData(null);
    }
}
