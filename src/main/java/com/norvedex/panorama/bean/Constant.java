package com.norvedex.panorama.bean;

import java.util.Locale;

public class Constant {

    /**
     * Google Street View page of a spot: the panorama given by panoId, or the one nearest to the
     * point when panoId is empty.
     */
    public static String getGoogleStreetUrl(double latitude, double longitude, String panoId) {
        String url = String.format(Locale.US, "https://www.google.com/maps/@?api=1&map_action=pano&viewpoint=%f,%f",
                latitude, longitude);
        return panoId == null || panoId.isEmpty() ? url : url + "&pano=" + panoId;
    }
}
