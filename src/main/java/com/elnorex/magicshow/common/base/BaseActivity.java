package com.elnorex.magicshow.common.base;

import androidx.appcompat.app.AppCompatActivity;

import com.elnorex.ad.AdHelper;

/**
 * Base of the camera app's screens: holds the screen's ad helper and routes the system back key
 * through handleBackPress().
 */
public class BaseActivity extends AppCompatActivity {

    protected AdHelper adManager;
    protected AdHelper adHelper;

    protected void closePage() {
        finish();
    }

    protected void exitWithAnimation() {
        finish();
    }

    /**
     * What the back key does; closes the page unless a screen says otherwise.
     */
    protected void handleBackPress() {
        closePage();
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adManager != null) {
            adManager.destroyAd();
        }
        if (adHelper != null) {
            adHelper.destroyAd();
        }
    }
}
