/*
 * Supplies the search for the shared list screen: spots tagged "google", without user uploads.
 * ScenicListFragment sets the paging and runs the search.
 */
package com.norvedex.panorama.ui.fragment;

import com.norvedex.net.common.dto.SearchScenicDto;

/**
 * List of google (Street View) spots worldwide.
 */
public class GlobalScenicFragment extends ScenicListFragment {

    public static GlobalScenicFragment newInstance() {
        return new GlobalScenicFragment();
    }

    @Override
    protected SearchScenicDto createDto() {
        SearchScenicDto dto = new SearchScenicDto();
        dto.setTag("google");
        dto.setUserUpload(false);
        return dto;
    }
}
