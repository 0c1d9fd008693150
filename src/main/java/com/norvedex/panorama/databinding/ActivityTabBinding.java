/*
 * Resolves the tab screen's close control, domestic and global tab labels, search control, pager
 * and ad container by id under the root given to bind(View).
 */
package com.norvedex.panorama.databinding;

import android.view.View;
import android.widget.TextView;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;

import com.yuanfangtu.ditu.R;

/**
 * View binding of activity_tab.xml (hand-written: the viewbinding library is not served).
 */
public final class ActivityTabBinding {
    public final TextView btnClose;
    public final TextView tabDomestic;
    public final TextView tabGlobal;
    public final TextView btnSearch;
    /**
     * The layout must declare the androidx.viewpager ViewPager (not ViewPager2) for this id, or
     * the lookup's cast fails.
     */
    public final ViewPager viewPager;
    public final LinearLayout adContainer;

    private ActivityTabBinding(View root) {
        btnClose = root.findViewById(R.id.btnClose);
        tabDomestic = root.findViewById(R.id.tabDomestic);
        tabGlobal = root.findViewById(R.id.tabGlobal);
        btnSearch = root.findViewById(R.id.btnSearch);
        viewPager = root.findViewById(R.id.viewPager);
        adContainer = root.findViewById(R.id.adContainer);
    }

    public static ActivityTabBinding bind(View root) {
        return new ActivityTabBinding(root);
    }
}
