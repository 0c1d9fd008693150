package com.norvedex.panorama.listener;

import com.norvedex.panorama.bean.PoiBean;

import java.util.List;

/**
 * Callbacks of a POI search, on the main thread. The strings are the searched keyword.
 */
public interface PoiSearchListener {
    void onSearchStart(String keyword);

    void onSearchFinish(String keyword);

    void onSearchSuccess(List<PoiBean> beans);

    void onSearchEmpty(String keyword);
}
