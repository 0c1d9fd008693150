/*
 * Shows the app's about page. It fills in the support QQ from manifest metadata, along with the
 * version and app name, and sends taps on four rows through the shared onClick. The agreement and
 * privacy rows open their own activities. The user-info and merge rows first require a non-empty
 * user id in the cached login data; without one they show a log-in toast instead. onCreate must
 * create the ad helper before onResume uses it to show a banner.
 */
package com.elnorex.magicshow.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.norvedex.net.CacheUtils;
import com.norvedex.net.util.PublicUtil;
import com.elnorex.ad.AdHelper;
import com.elnorex.magicshow.R;
import com.elnorex.magicshow.common.base.BaseActivity;
import com.elnorex.magicshow.dialog.ActionDialog;
import com.elnorex.magicshow.dialog.UserInfoDialog;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    private void initView() {
        TextView titleText = this.findViewById(R.id.toolbar_title);
        TextView qqText = this.findViewById(R.id.tvQQ);
        TextView versionText = this.findViewById(R.id.tvVersion);
        TextView appNameText = this.findViewById(R.id.tvName);
        // The QQ number comes from the manifest meta-data key KEFU_QQ, shown after a full-width
        // colon label.
        qqText.setText("QQ：" + PublicUtil.metadata(this, "KEFU_QQ"));
        titleText.setText("关于");
        versionText.setText("V" + PublicUtil.getVersionName(this));
        appNameText.setText(PublicUtil.getAppName(this));
        findViewById(R.id.rlUserAgreementContainer).setOnClickListener(this);
        findViewById(R.id.rlPrivacyContainer).setOnClickListener(this);
        findViewById(R.id.rlLayout).setOnClickListener(this);
        findViewById(R.id.rlMergeFeature).setOnClickListener(this);
        // The back arrow calls closePage rather than finish, so the exit animation set in
        // closePage is applied.
        findViewById(R.id.ivReturn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });
    }

    @Override
    protected void closePage() {
        super.closePage();
        // An enter value of zero means the screen underneath gets no animation; only the outgoing
        // page animates.
        overridePendingTransition(0, R.anim.activity_out);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rlUserAgreementContainer) {
            startActivity(new Intent(this, AgreementActivity.class));
        } else if (v.getId() == R.id.rlPrivacyContainer) {
            startActivity(new Intent(this, ProtocolActivity.class));
        } else if (v.getId() == R.id.rlLayout) {
            // An empty user id counts as logged out, and the dialog is not built in that case; the
            // merge row below uses the same check.
            if (TextUtils.isEmpty(CacheUtils.getLoginData().getUserId())) {
                Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                return;
            }
            new UserInfoDialog(this).show();
        } else if (v.getId() == R.id.rlMergeFeature) {
            if (TextUtils.isEmpty(CacheUtils.getLoginData().getUserId())) {
                Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                return;
            }
            new ActionDialog(this).show();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_about);
        // This must be set before onResume, which calls showBannerAd on it without a null check.
        adManager = new AdHelper();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LinearLayout adLinearLayout = findViewById(R.id.adLinearLayout);
        adManager.showBannerAd(adLinearLayout, this);

    }
}
