// Stand-in for the Baidu search SDK's PoiSearch (not served; the real one asks Baidu's servers).
// searchNearby keeps the places of the data file (PoiData) whose name or address holds the
// keyword and that lie within the radius, nearest first, and hands the asked page to the
// listener on the main thread, as the real SDK does.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoiSearch {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option.location == null || option.keyword == null) {
            return false;
        }
        String keyword = option.keyword.trim().toLowerCase();
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo poi : PoiData.all()) {
            boolean named = poi.name.toLowerCase().contains(keyword) || poi.address.toLowerCase().contains(keyword);
            if (named && distanceTo(option, poi) <= option.radius) {
                found.add(poi);
            }
        }
        Collections.sort(found, (a, b) -> Double.compare(distanceTo(option, a), distanceTo(option, b)));
        int from = Math.min(found.size(), option.pageNum * option.pageCapacity);
        List<PoiInfo> page = new ArrayList<>(found.subList(from, Math.min(found.size(), from + option.pageCapacity)));
        PoiResult result = new PoiResult(page.isEmpty() ? null : page);
        main.post(() -> {
            if (listener != null) {
                listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    private static double distanceTo(PoiNearbySearchOption option, PoiInfo poi) {
        return PoiData.distance(option.location.latitude, option.location.longitude,
            poi.location.latitude, poi.location.longitude);
    }

    /** Frees the search: no result is handed on after this. */
    public void destroy() {
        listener = null;
        main.removeCallbacksAndMessages(null);
    }
}
