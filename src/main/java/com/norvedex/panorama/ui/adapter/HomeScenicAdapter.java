package com.norvedex.panorama.ui.adapter;

import android.content.Context;

import com.norvedex.net.common.vo.ScenicSpotVO;
import com.yuanfangtu.ditu.R;

import java.util.List;

/**
 * The home screen's rows of scenic spots (title only); a tap reports the row's spot.
 */
public class HomeScenicAdapter extends HometownAdapter {

    public HomeScenicAdapter(Context context) {
        super(R.layout.item_home_scenic, null);
    }

    public void setOnScenicClickListener(OnScenicClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<ScenicSpotVO> data) {
        setData(data, false);
    }
}
