/*
 * Lets each screen declare only its layout and its binding type, the latter as the generic
 * argument. onCreate fills viewBinding before any subclass hook runs, so initParam and initView
 * can use it. Registration on EventBus and the AdHelper depend on the two boolean hooks, and
 * onDestroy releases the progress dialog, the ads and the EventBus registration in that order. The
 * progress and confirmation dialogs are shared helpers for subclasses.
 */
package com.norvedex.panorama.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.elnorex.ad.AdHelper;
import com.norvedex.panorama.common.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of the panorama screens. onCreate sets the layout from initLayout, binds VB (a view binding
 * class with a static bind(View)), registers on EventBus when initEventBus() is true, creates the
 * ad helper when initADControl() is true, then calls initParam() and initView().
 */
public abstract class BaseActivity<VB> extends AppCompatActivity {
    protected VB viewBinding;
    protected AdHelper mAD;
    private ProgressDialog progressDialog;

    protected abstract int initLayout(Bundle savedInstanceState);

    public void initParam() {
    }

    public void initView() {
    }

    public boolean initEventBus() {
        return false;
    }

    public boolean initADControl() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initLayout(savedInstanceState));
        // The first child of android.R.id.content is the root that setContentView inflated, so the
        // binding searches only this screen's layout.
        viewBinding = bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        // The isRegistered check keeps a repeat call from registering twice, which EventBus
        // rejects with an exception.
        if (initEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (initADControl()) {
            mAD = new AdHelper();
        }
        // initParam runs before initView, so values it reads from the intent are ready when
        // initView builds the screen.
        initParam();
        initView();
    }

    @SuppressWarnings("unchecked")
    private VB bind(View root) {
        Type type = getClass().getGenericSuperclass();
        // Walks up the generic superclass chain until it reaches BaseActivity<X>, so a screen that
        // extends another screen still finds the binding type. For ScenicActivity the first value
        // is already BaseActivity<ActivityScenicBinding>, and the loop does not run.
        while (!(type instanceof ParameterizedType) || ((ParameterizedType) type).getRawType() != BaseActivity.class) {
            type = ((Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type)).getGenericSuperclass();
        }
        try {
            // The type argument must be a concrete class; bind is static, hence the null receiver
            // passed to invoke.
            Class<?> bindingClass = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
            return (VB) bindingClass.getMethod("bind", View.class).invoke(null, root);
        } catch (ReflectiveOperationException e) {
            // A binding class without a public static bind(View), or a bind that throws, makes
            // onCreate fail with this wrapped exception.
            throw new IllegalStateException("cannot bind " + type, e);
        }
    }

    public void showProgress() {
        // A finishing screen gets no dialog shown.
        if (isFinishing()) {
            return;
        }
        // Built on first use and reused by later calls.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
        }
        progressDialog.show();
    }

    public void closeProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showCommonDialog(String title, String message, CommonDialog.ConfirmListener listener) {
        showCommonDialog(title, message, "确定", "取消", listener);
    }

    public void showCommonDialog(String title, String message, String confirmText, String cancelText,
                                 CommonDialog.ConfirmListener listener) {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setConfirmButtonText(confirmText);
        dialog.setCancelButtonText(cancelText);
        dialog.setConfirmListener(listener);
        dialog.show();
    }

    /**
     * Offers VIP membership; confirming opens BuyVipActivity.
     */
    public void showVipDialog() {
        showCommonDialog("开通会员", "该功能需要开通VIP会员后使用，是否立即开通？", "立即开通", "取消",
                new CommonDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        startActivity(new Intent(BaseActivity.this, BuyVipActivity.class));
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Dismissing keeps a showing dialog from outliving its window, and unregistering drops
        // EventBus's reference to this screen, both before super.onDestroy.
        closeProgress();
        if (mAD != null) {
            mAD.destroyAd();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
