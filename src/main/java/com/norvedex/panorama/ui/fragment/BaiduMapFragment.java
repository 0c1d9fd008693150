/*
 * Builds a Baidu map view in code and points it at BaseApplication.currentLocation at zoom 15,
 * with the "my location" marker placed there. The same centring step runs when the view is created
 * and again each time the fragment is shown after being hidden, so the map follows later changes
 * to that shared field. Resume, pause and view destruction are forwarded to the MapView, which the
 * map needs in order to run and release its rendering.
 */
package com.norvedex.panorama.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.norvedex.panorama.BaseApplication;
import com.norvedex.panorama.bean.PoiBean;

/**
 * The home screen's map panel: a Baidu map centred on BaseApplication.currentLocation, which it
 * marks as "my location"; it centres again each time it is shown.
 */
public class BaiduMapFragment extends Fragment {
    private MapView mapView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = new MapView(inflater.getContext());
        mapView.setClickable(true);
        // Without this, the location data set in showCurrentLocation would not be drawn as a
        // marker.
        mapView.getMap().setMyLocationEnabled(true);
        showCurrentLocation();
        return mapView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showCurrentLocation();
        }
    }

    private void showCurrentLocation() {
        // Read on every call, so it must be non-null before the view is created and before each
        // show.
        PoiBean location = BaseApplication.currentLocation;
        LatLng target = new LatLng(location.getLatitude(), location.getLongitude());
        BaiduMap baiduMap = mapView.getMap();
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(target).zoom(15f).build()));
        baiduMap.setMyLocationData(new MyLocationData.Builder()
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build());
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        mapView.onDestroy();
        super.onDestroyView();
    }
}
