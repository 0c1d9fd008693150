/*
 * Holds the home screen's views, each looked up once by id under the given root and kept in a
 * public final field for direct use. The private constructor makes the static bind(View) the only
 * way in, which is the shape BaseActivity calls reflectively for its type argument.
 */
package com.norvedex.panorama.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvedex.panorama.widget.MenuView;
import com.yuanfangtu.ditu.R;

/**
 * View binding for activity_home.
 */
public final class ActivityHomeBinding {
    public final LinearLayout webContainer;
    public final TextView tvTitle;
    public final RecyclerView recyclerView;
    public final MenuView menuView;
    public final TextView ivPreview;
    public final TextView ivNext;
    public final TextView homeScenic;
    public final TextView homeVR;
    public final TextView homeBaiduMap;
    public final TextView homeSetting;

    /**
     * findViewById searches the root and all its descendants and returns null when no view has the
     * id, so a layout lacking one leaves that field null instead of failing here.
     */
    private ActivityHomeBinding(View rootView) {
        webContainer = rootView.findViewById(R.id.webContainer);
        tvTitle = rootView.findViewById(R.id.tvTitle);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        menuView = rootView.findViewById(R.id.menuView);
        ivPreview = rootView.findViewById(R.id.ivPreview);
        ivNext = rootView.findViewById(R.id.ivNext);
        homeScenic = rootView.findViewById(R.id.homeScenic);
        homeVR = rootView.findViewById(R.id.homeVR);
        homeBaiduMap = rootView.findViewById(R.id.homeBaiduMap);
        homeSetting = rootView.findViewById(R.id.homeSetting);
    }

    public static ActivityHomeBinding bind(View rootView) {
        return new ActivityHomeBinding(rootView);
    }
}
