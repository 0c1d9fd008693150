/*
 * Supplies the search for the shared list screen: spots tagged "baidu", without user uploads.
 * ScenicListFragment sets the paging and runs the search.
 */
package com.norvedex.panorama.ui.fragment;

import com.norvedex.net.common.dto.SearchScenicDto;

/**
 * List of baidu (Baidu street view) spots in China.
 */
public class DomesticScenicFragment extends ScenicListFragment {

    public static DomesticScenicFragment newInstance() {
        return new DomesticScenicFragment();
    }

    @Override
    protected SearchScenicDto createDto() {
        SearchScenicDto dto = new SearchScenicDto();
        dto.setTag("baidu");
        dto.setUserUpload(false);
        return dto;
    }
}
