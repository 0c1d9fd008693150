/*
 * Stand-in for the maker's ad library (ad service, cannot be had): no ad is ever available, so
 * the banner container is hidden and no popup or screen ad shows.
 */
package com.elnorex.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class AdHelper {

    public void showBannerAd(ViewGroup container, Activity activity) {
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }

    public void loadAd(ViewGroup container, Activity activity) {
        showBannerAd(container, activity);
    }

    public void showPopupAd(Activity activity) {
    }

    public void destroyAd() {
    }
}
