/*
 * Lets a logged-in user submit either general feedback or a complaint, then closes on success.
 * initView reads the "type" extra into mType and uses it to set the title and hint. The commit
 * button checks for content and then for login before calling commitInfo. commitInfo builds a
 * FeedbackDto on the network executor and hops back to the UI thread to close the progress
 * indicator. A banner ad is requested on every resume.
 */
package com.norvedex.panorama.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.norvedex.net.ApiResponse;
import com.norvedex.net.AppExecutors;
import com.norvedex.net.CacheUtils;
import com.norvedex.net.HttpUtils;
import com.norvedex.net.common.CommonApiService;
import com.norvedex.net.common.dto.FeedbackDto;
import com.norvedex.panorama.common.dialog.CommonDialog;
import com.elnorex.magicshow.dialog.LoginDialog;
import com.norvedex.panorama.databinding.ActivityOptionBinding;
import com.yuanfangtu.ditu.R;

public class OptionActivity extends BaseActivity<ActivityOptionBinding> implements View.OnClickListener {

    /**
     * 0、意见反馈
     * 1、投诉举报
     *
     */
    private int mType;

    private void commitInfo() {
        // This progress indicator is closed only inside the UI-thread runnable below, after the
        // request returns.
        showProgress();
        AppExecutors.runNetworkIO(new Runnable() {
            @Override
            public void run() {
                FeedbackDto dto = new FeedbackDto();
                // Any type other than 0 is titled as a complaint, so type 1 gives "投诉举报".
                dto.setTitle(mType == 0 ? "意见反馈" : "投诉举报");
                // Content is trimmed, so only whitespace-free text is sent; onClick has already
                // rejected content that is empty after trimming.
                dto.setContent(viewBinding.etContent.getEditableText().toString().trim());
                // The contact field carries the cached user name behind a "用户名：" label, not a
                // phone number.
                dto.setContactPhone("用户名：" + CacheUtils.getUserPassword().getUserName());
                // This is a blocking call, which is why it runs on the network executor rather
                // than the main thread.
                ApiResponse response = HttpUtils.getInstance().getService(CommonApiService.class).addFeedback(dto);
                // The toast, the progress indicator and finish() touch the UI, so they are posted
                // back to the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeProgress();
                        // When the call does not succeed, only the progress indicator closes, and
                        // the screen stays open with the text intact.
                        if (response.success()) {
                            Toast.makeText(OptionActivity.this, "提交成功，谢谢您的反馈!",
                                Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });

            }
        });
    }


    /**
     * Stores the type under the key "type", which initView reads back with 0 (feedback) as the
     * default.
     */
    public static void startIntent(Context context, int type) {
        Intent intent = new Intent(context, OptionActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_option;
    }

    @Override
    public void initView() {
        super.initView();
        if (getIntent() != null)
            mType = getIntent().getIntExtra("type", 0);

        // Type 0 keeps the title and hint from the layout; only type 1 swaps them for the
        // complaint wording.
        if (mType == 1) {
            viewBinding.tvTitle.setText("投诉举报");
            viewBinding.etContent.setHint("请输入投诉举报内容");
        }

        viewBinding.btCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btCommit:
                // The checks run in order: empty content gets a snackbar, then a missing login
                // gets a dialog, and only then is anything sent.
                if (TextUtils.isEmpty(viewBinding.etContent.getEditableText().toString().trim())) {
                    Snackbar.make(viewBinding.etContent, "请输入内容", Snackbar.LENGTH_SHORT)
                        .show();
                } else if (!CacheUtils.isLogin()) {
                    // Confirming only opens LoginDialog; nothing here resubmits afterwards, so the
                    // user taps commit again once logged in.
                    showCommonDialog("未登录", "当前未登录，请先登录", new CommonDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            new LoginDialog(OptionActivity.this).show();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    commitInfo();
                }

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is requested again on every resume, not only on first show.
        mAD.showBannerAd(viewBinding.adContainer, this);
    }

    @Override
    public boolean initADControl() {
        return true;
    }
}
