// Stand-in for the Baidu search SDK's PoiResult (not served): one page of a POI search.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiResult {
    private final List<PoiInfo> pois;

    PoiResult(List<PoiInfo> pois) {
        this.pois = pois;
    }

    /** The page's places, nearest first; null when the page is empty. */
    public List<PoiInfo> getAllPoi() {
        return pois;
    }
}
