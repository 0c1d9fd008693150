/*
 * Wraps one Baidu PoiSearch instance: search calls onSearchStart, installs a result listener, then
 * starts a nearby query. That listener reports onSearchFinish and then either onSearchEmpty or
 * onSearchSuccess with each result mapped to a PoiBean of name, address, city and coordinates.
 * release destroys the instance.
 */
package com.norvedex.panorama.api;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.norvedex.panorama.bean.PoiBean;
import com.norvedex.panorama.listener.PoiSearchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Baidu POI search around a place: one page (PAGE_SIZE places within RADIUS metres, nearest
 * first) per call, reported through PoiSearchListener.
 */
public class BaiduPoiSearcher {
    public static final int PAGE_SIZE = 20;
    public static final int RADIUS = 5000;

    private final PoiSearch poiSearch = PoiSearch.newInstance();

    public void search(PoiBean center, String keyword, int pageIndex, PoiSearchListener listener) {
        listener.onSearchStart(keyword);
        // Set anew on each call, so only the most recent caller's listener and keyword receive
        // results.
        poiSearch.setOnGetPoiSearchResultListener(result -> {
            listener.onSearchFinish(keyword);
            List<PoiInfo> pois = result.getAllPoi();
            // Null or empty results end with onSearchEmpty, after onSearchFinish has already been
            // sent.
            if (pois == null || pois.isEmpty()) {
                listener.onSearchEmpty(keyword);
                return;
            }
            List<PoiBean> beans = new ArrayList<>();
            for (PoiInfo info : pois) {
                PoiBean bean = new PoiBean();
                bean.setName(info.name);
                bean.setAddress(info.address);
                bean.setCity(info.city);
                bean.setLatitude(info.location.latitude);
                bean.setLongitude(info.location.longitude);
                beans.add(bean);
            }
            listener.onSearchSuccess(beans);
        });
        // Asks for at most PAGE_SIZE (20) places within RADIUS (5000 m) of center per page, with
        // pageIndex passed through unchanged as the page number.
        poiSearch.searchNearby(new PoiNearbySearchOption()
            .location(new LatLng(center.getLatitude(), center.getLongitude()))
            .keyword(keyword)
            .radius(RADIUS)
            .pageNum(pageIndex)
            .pageCapacity(PAGE_SIZE));
    }

    public void release() {
        poiSearch.destroy();
    }
}
