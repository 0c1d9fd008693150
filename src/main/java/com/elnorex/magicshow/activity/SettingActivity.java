/*
 * Settings screen that shows the user name, membership level, photo resolution and save directory,
 * and stores two switch settings through SharePreferenceUtils. onCreate builds the views in
 * initView, and onResume reloads the banner ad and refreshes the user labels, so login or
 * membership changes made in other screens appear on return. Taps go to onClick, which opens the
 * login dialog when no user id is cached, or opens the payment, feedback or about screens, or the
 * resolution picker. A picked picture size is applied to CameraController and saved under width
 * and height keys.
 */
package com.elnorex.magicshow.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.norvedex.net.CacheUtils;
import com.norvedex.net.constants.FeatureEnum;
import com.norvedex.net.util.SharePreferenceUtils;
import com.elnorex.ad.AdHelper;
import com.elnorex.magicshow.R;
import com.elnorex.magicshow.adapter.DPIAdapter;
import com.elnorex.magicshow.camera.CameraController;
import com.elnorex.magicshow.camera.engine.CameraHolder;
import com.elnorex.magicshow.common.base.BaseActivity;
import com.elnorex.magicshow.common.utils.FileUtils;
import com.elnorex.magicshow.dialog.DpiDialog;
import com.elnorex.magicshow.dialog.LoginDialog;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private TextView vipText;
    private TextView dpiText;
    private TextView savePathText;
    private TextView idText;

    /**
     * Reads both values from CacheUtils on each call. It runs from onResume and after a login
     * succeeds, so the labels follow the cached session. The membership label depends on whether
     * MAP_VR is usable, not on a stored flag.
     */
    private void updateUserInfo() {
        String userName = CacheUtils.getUserPassword().getUserName();
        if (TextUtils.isEmpty(userName)) {
            idText.setText("用户名:" + "未登录");
        } else {
            idText.setText("用户名:" + userName);
        }
        vipText.setText(CacheUtils.canUse(FeatureEnum.MAP_VR) ? "VIP会员" : "普通会员");
    }

    private void showDpiDialog() {
        // The dialog lists the sizes the controller reports. onClick only calls this when
        // CameraHolder has a camera.
        DpiDialog dpiDialog = new DpiDialog(this, CameraController.getInstance().getPictureSizes());
        dpiDialog.setOnSizeSelectedListener(new DPIAdapter.OnSizeSelectedListener() {
            @Override
            public void onSizeSelected(Camera.Size size, int position) {
                // Applies the size to the camera, then updates the label and stores both
                // dimensions. For example, picking 1280 x 720 stores 1280 and 720 and shows "1280
                // * 720".
                CameraController.getInstance().setPictureSize(size.width, size.height);
                String text = "" + size.width + " * " + size.height;
                dpiText.setText(text);
                SharePreferenceUtils.put("key_picture_width", size.width);
                SharePreferenceUtils.put("key_picture_height", size.height);
            }
        });
        dpiDialog.show();
    }

    private void showLoginDialog() {
        LoginDialog loginDialog = new LoginDialog(this);
        loginDialog.setPayHintListener(new LoginDialog.PayHintListener() {
            @Override
            public void onLoginSuccess() {
                // Refreshes the labels directly, because a dialog closing does not trigger
                // onResume.
                updateUserInfo();
            }
        });
        loginDialog.show();
    }


    private void initView() {
        findViewById(R.id.rlVipContainer).setOnClickListener(this);
        findViewById(R.id.rlDPIContainer).setOnClickListener(this);
        findViewById(R.id.rlAboutContainer).setOnClickListener(this);
        findViewById(R.id.rlIdeaContainer).setOnClickListener(this);
        vipText = findViewById(R.id.text5);
        dpiText = findViewById(R.id.tvDPI);
        savePathText = findViewById(R.id.tvSavePath);
        // When the controller has no size yet, only the label falls back to 1920 * 1080; the
        // camera is not changed.
        Camera.Size size = CameraController.getInstance().getPictureSize();
        if (size != null) {
            String text = "" + size.width + " * " + size.height;
            dpiText.setText(text);
        } else {
            String text = "" + 1920 + " * " + 1080;
            dpiText.setText(text);
        }

        idText = findViewById(R.id.tvID);
        idText.setOnClickListener(this);
        savePathText.setText(FileUtils.getSaveDir(this).getAbsolutePath().trim());

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitWithAnimation();
            }
        });

        Switch swButton = findViewById(R.id.swButton);
        // Cast to Boolean because the helper returns Object; with nothing stored, this switch
        // starts off.
        Boolean jiugongge = (Boolean) SharePreferenceUtils.get("key_jiu_gong_ge", false);
        swButton.setChecked(jiugongge);
        // Each toggle is written at once, so leaving the screen needs no save step.
        swButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharePreferenceUtils.put("key_jiu_gong_ge", isChecked);
            }
        });

        Switch swVoice = findViewById(R.id.swVoice);
        // Unlike the other switch, this one starts on when no value is stored.
        Boolean open = (Boolean) SharePreferenceUtils.get("voice_switch", true);
        swVoice.setChecked(open);
        swVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharePreferenceUtils.put("voice_switch", isChecked);
            }
        });
    }

    @Override
    protected void exitWithAnimation() {
        super.exitWithAnimation();
        // No enter animation for the screen underneath; this screen leaves with activity_out.
        overridePendingTransition(0, R.anim.activity_out);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Read once per tap and used by both the membership and name branches.
        String userId = CacheUtils.getLoginData().getUserId();
        if (id == R.id.rlVipContainer) {
            if (TextUtils.isEmpty(userId)) {
                showLoginDialog();
                return;
            }
            // A logged-in user who still needs to pay goes to PayVipActivity; otherwise a short
            // toast reports existing membership.
            if (CacheUtils.isNeedPay()) {
                startActivity(new Intent(this, PayVipActivity.class));
            } else {
                Toast.makeText(this, "已是会员", Toast.LENGTH_SHORT).show();
            }

        } else if (id == R.id.rlDPIContainer) {
            // no camera means the permission was not granted
            if (CameraHolder.getCamera() == null) {
                Toast.makeText(this, "缺少相机权限，无法使用该功能", Toast.LENGTH_SHORT).show();
                return;
            }
            showDpiDialog();
        } else if (id == R.id.rlIdeaContainer) {
            startActivity(new Intent(this, FeedbackActivity.class));
        } else if (id == R.id.rlAboutContainer) {
            startActivity(new Intent(this, AboutActivity.class));
            // Only the about screen gets the activity_in and activity_out transition pair.
            overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        } else if (id == R.id.tvID) {
            // Tapping the name does something only when logged out.
            if (TextUtils.isEmpty(userId)) {
                showLoginDialog();
            }
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must be assigned here, before onResume shows the banner through it.
        adManager = new AdHelper();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LinearLayout adLinearLayout = findViewById(R.id.adLinearLayout);
        adManager.showBannerAd(adLinearLayout, this);
        // Refreshing on each resume picks up a login or payment made in another activity.
        updateUserInfo();
    }

}
