/*
 * Shows a compass. OrientationSensor reports the heading in degrees to this fragment, which turns
 * the dial image the other way and writes the direction name and whole degrees. The sensor is
 * created with the view, started in onResume and stopped in onPause, so readings arrive only while
 * the fragment is resumed.
 */
package com.norvedex.panorama.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norvedex.panorama.sensor.OrientationSensor;
import com.yuanfangtu.ditu.R;

/**
 * Compass: the dial turns against the heading from OrientationSensor, and the heading shows as
 * direction and degrees.
 */
public class CompassFragment extends Fragment implements OrientationSensor.OnOrientationListener {
    private static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    private OrientationSensor orientationSensor;
    private ImageView ivDial;
    private TextView tvHeading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_compass, container, false);
        ivDial = view.findViewById(R.id.ivDial);
        tvHeading = view.findViewById(R.id.tvHeading);
        orientationSensor = new OrientationSensor(requireContext());
        orientationSensor.setOnOrientationListener(this);
        // Draws the heading-0 state until the first reading arrives.
        onOrientationChanged(0);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        orientationSensor.start();
    }

    @Override
    public void onPause() {
        orientationSensor.stop();
        super.onPause();
    }

    @Override
    public void onOrientationChanged(float x) {
        // Turning the dial by minus the heading keeps its north mark pointing north as the device
        // turns.
        ivDial.setRotation(-x);
        // Each direction covers 45 degrees centred on it: 338-22 is north, 23-67 north-east, ...
        int degrees = Math.round(x) % 360;
        // Adding 22 shifts the 45-degree sectors so that each name is centred on its direction.
        // For 350: 372 / 45 = 8, and 8 % 8 = 0, which is the first name. For 30: 52 / 45 = 1,
        // which is the second name.
        tvHeading.setText(DIRECTIONS[((degrees + 22) / 45) % 8] + " " + degrees + "°");
    }
}
