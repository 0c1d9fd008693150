package com.norvedex.panorama.ui.fragment;

import com.norvedex.net.common.dto.SearchScenicDto;

/**
 * List of 720yun (VR panorama) spots.
 */
public class VRScenicFragment extends ScenicListFragment {

    public static VRScenicFragment newInstance() {
        return new VRScenicFragment();
    }

    @Override
    protected SearchScenicDto createDto() {
        SearchScenicDto dto = new SearchScenicDto();
        dto.setTag("720yun");
        return dto;
    }
}
