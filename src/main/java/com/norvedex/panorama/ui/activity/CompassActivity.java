/*
 * Hosts a CompassFragment in the layout's content container, and initADControl returns true for
 * this screen.
 */
package com.norvedex.panorama.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.norvedex.panorama.databinding.ActivityCompassBinding;
import com.norvedex.panorama.ui.fragment.CompassFragment;
import com.yuanfangtu.ditu.R;

@SuppressLint("MissingPermission")
public class CompassActivity extends BaseActivity<ActivityCompassBinding> {
    @Override
    public void initView() {
        // commitAllowingStateLoss lets the commit go ahead even after the activity state was
        // saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, new CompassFragment()).commitAllowingStateLoss();
    }

    @Override
    public boolean initADControl() {
        return true;
    }

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_compass;
    }
}
