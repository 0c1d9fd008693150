/*
 * Reads a ScenicSpotVO from the intent, shows its title and loads its page into the bound web view
 * with JavaScript on. GOOGLE spots get a Street View URL built from their coordinates and pano id;
 * every other spot loads its stored url.
 */
package com.norvedex.panorama.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebViewClient;

import com.norvedex.net.common.dto.OpenTypeEnum;
import com.norvedex.net.common.vo.ScenicSpotVO;
import com.norvedex.panorama.bean.Constant;
import com.norvedex.panorama.databinding.ActivityScenicBinding;
import com.yuanfangtu.ditu.R;

/**
 * Shows one scenic spot: its title and its panorama page (GOOGLE spots through Street View).
 */
public class ScenicActivity extends BaseActivity<ActivityScenicBinding> {
    private static final String EXTRA_SPOT = "scenicSpotVO";

    public static void startMe(Context context, ScenicSpotVO scenicSpotVO) {
        Intent intent = new Intent(context, ScenicActivity.class);
        intent.putExtra(EXTRA_SPOT, scenicSpotVO);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_scenic;
    }

    @Override
    public void initView() {
        viewBinding.ivBack.setOnClickListener(v -> finish());
        ScenicSpotVO spot = (ScenicSpotVO) getIntent().getSerializableExtra(EXTRA_SPOT);
        // Without a spot the screen closes at once; onDestroy still destroys the bound web view.
        if (spot == null) {
            finish();
            return;
        }
        viewBinding.tvTitle.setText(spot.getTitle());
        viewBinding.webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        viewBinding.webView.setWebViewClient(new WebViewClient());
        viewBinding.webView.loadUrl(spot.getOpenType() == OpenTypeEnum.GOOGLE
                ? Constant.getGoogleStreetUrl(spot.getLatitude(), spot.getLongitude(), spot.getPanoId())
                : spot.getUrl());
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy runs.
        viewBinding.webView.destroy();
        super.onDestroy();
    }
}
