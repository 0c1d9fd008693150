/*
 * Supplies the search for the shared list screen: only user-uploaded spots tagged "baidu".
 * ScenicListFragment sets the paging and runs the search.
 */
package com.norvedex.panorama.ui.fragment;

import com.norvedex.net.common.dto.SearchScenicDto;

/**
 * List of user-uploaded baidu spots.
 */
public class HometownScenicFragment extends ScenicListFragment {

    public static HometownScenicFragment newInstance() {
        return new HometownScenicFragment();
    }

    @Override
    protected SearchScenicDto createDto() {
        SearchScenicDto dto = new SearchScenicDto();
        dto.setTag("baidu");
        dto.setUserUpload(true);
        return dto;
    }
}
