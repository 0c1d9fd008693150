// Stand-in for the Baidu search SDK's OnGetPoiSearchResultListener (not served).
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult result);
}
