/*
 * Resolves the POI map screen's views by id under one root: the Baidu MapView, the name and
 * address labels, the map controls and the notice strip. bind(View) builds a new instance on each
 * call; nothing is cached.
 */
package com.norvedex.panorama.databinding;

import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.yuanfangtu.ditu.R;

/**
 * View binding of activity_poi.xml (hand-written: the viewbinding library is not served).
 */
public final class ActivityPoiBinding {
    public final MapView mapView;
    public final TextView tvName;
    public final TextView tvAddress;
    public final TextView ivBack;
    public final TextView btnLocation;
    public final TextView cardGoThere;
    public final TextView ivMapType;
    public final TextView ivZoomIn;
    public final TextView ivZoomOut;
    public final TextView ivCurrentPanorama;
    /**
     * Typed as plain View, so the layout may use any view class for this id, but callers only get
     * View methods through it.
     */
    public final View llMapNotice;
    public final TextView tvMapNotice;

    private ActivityPoiBinding(View root) {
        mapView = root.findViewById(R.id.mapView);
        tvName = root.findViewById(R.id.tvName);
        tvAddress = root.findViewById(R.id.tvAddress);
        ivBack = root.findViewById(R.id.ivBack);
        // The field name and the id differ here (btnLocation reads btn_location), so renaming
        // either side must keep this mapping.
        btnLocation = root.findViewById(R.id.btn_location);
        cardGoThere = root.findViewById(R.id.cardGoThere);
        ivMapType = root.findViewById(R.id.ivMapType);
        ivZoomIn = root.findViewById(R.id.ivZoomIn);
        ivZoomOut = root.findViewById(R.id.ivZoomOut);
        ivCurrentPanorama = root.findViewById(R.id.ivCurrentPanorama);
        llMapNotice = root.findViewById(R.id.llMapNotice);
        tvMapNotice = root.findViewById(R.id.tvMapNotice);
    }

    public static ActivityPoiBinding bind(View root) {
        return new ActivityPoiBinding(root);
    }
}
