/*
 * Hosts HometownScenicFragment in the content container and shows a banner ad in adContainer each
 * time the activity resumes.
 */
package com.norvedex.panorama.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.norvedex.panorama.databinding.ActivityContentBinding;
import com.norvedex.panorama.ui.fragment.HometownScenicFragment;
import com.yuanfangtu.ditu.R;

@SuppressLint("MissingPermission")
public class HometownActivity extends BaseActivity<ActivityContentBinding> {

    @Override
    public void initView() {

        // replace keeps a single fragment in R.id.content even if initView runs again.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, HometownScenicFragment.newInstance())
                .commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is requested on every resume, not only the first.
        mAD.showBannerAd(viewBinding.adContainer, this);
    }

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_content;
    }

    @Override
    public boolean initADControl() {
        return true;
    }
}
