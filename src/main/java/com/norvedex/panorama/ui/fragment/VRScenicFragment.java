package com.norvedex.panorama.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvedex.net.common.dto.SearchScenicDto;
import com.yuanfangtu.ditu.R;

/**
 * List of 720yun (VR panorama) spots; it covers the home page, so it is opaque and takes the taps.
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

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundResource(R.color.white);
        view.setClickable(true);
    }
}
