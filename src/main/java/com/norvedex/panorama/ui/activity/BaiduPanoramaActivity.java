/*
 * Opens a Baidu PanoramaView that fills the screen, at the latitude and longitude passed through
 * startMe's extras.
 */
package com.norvedex.panorama.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.lbsapi.panoramaview.PanoramaView;

/**
 * Street view at the given point.
 */
public class BaiduPanoramaActivity extends AppCompatActivity {

    public static void startMe(Context context, double lat, double lng) {
        Intent intent = new Intent(context, BaiduPanoramaActivity.class);
        // Both values are stored as doubles under the keys that onCreate reads back with
        // getDoubleExtra.
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PanoramaView panoramaView = new PanoramaView(this);
        // setPanorama takes longitude first, then latitude; a missing extra falls back to 0.
        panoramaView.setPanorama(getIntent().getDoubleExtra("lng", 0), getIntent().getDoubleExtra("lat", 0));
        setContentView(panoramaView);
    }
}
