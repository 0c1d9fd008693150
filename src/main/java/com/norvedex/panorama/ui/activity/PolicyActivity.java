/*
 * Shows one of several agreement or policy pages in a WebView, chosen by the "type" extra. Types 1
 * to 5 each map to a title and a page, and any other value falls back to a bundled asset page.
 * CompanyInfoBridge is exposed to page scripts as "DuanZiObject" so they can read the app name,
 * company name and support QQ from app metadata. The first three remote pages also receive these
 * three values as the query parameters n, gs and qq.
 */
package com.norvedex.panorama.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.norvedex.net.util.PublicUtil;
import com.norvedex.panorama.databinding.ActivityPolicyBinding;
import com.yuanfangtu.ditu.R;

public class PolicyActivity extends BaseActivity<ActivityPolicyBinding> {

    /**
     * Type codes for startIntent; initView checks them in order.
     */
    public static final int USER_AGREEMENT = 1;
    public static final int PROTOCOL = 2;
    public static final int VIP_PROTOCOL = 3;
    public static final int PERSONAL = 4;
    public static final int OTHER_SDK = 5;


    /**
     * Used when the extra is missing, so the user agreement is shown.
     */
    private int type = USER_AGREEMENT;

    private void setCenterTitle(String title) {
        viewBinding.tvTitle.setText(title);
    }

    public static void startIntent(Context context, int type) {
        Intent intent = new Intent(context, PolicyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_policy;
    }

    @Override
    public void initView() {
        if (getIntent() != null)
            type = getIntent().getIntExtra("type", USER_AGREEMENT);

        // The bridge and settings are applied before any loadUrl below, so the first page load
        // already sees them.
        WebView webView = findViewById(R.id.webView);

        // android 与 js 交互
        webView.addJavascriptInterface(new CompanyInfoBridge(PolicyActivity.this, PublicUtil.getAppName(this), PublicUtil.metadata(this, "COMPANY_NAME"), PublicUtil.metadata(this, "KEFU_QQ")), "DuanZiObject");

        WebSettings settings = webView.getSettings();
        // JavaScript must be on for page scripts to call the "DuanZiObject" bridge.
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);

        // 移除系统默认注入的接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        // Example: type 4 loads a fixed page with no query parameters, while type 0 or 9 drops to
        // the last branch and loads the local asset under a combined title.
        if (type == USER_AGREEMENT) {
            setCenterTitle("用户协议");

            // The three %s slots are filled in order: n gets the app name, gs the company name and
            // qq the support QQ.
            webView.loadUrl(String.format("http://policy.example/user_agreement.html?" +
                    "n=%s&gs=%s&qq=%s",
                PublicUtil.getAppName(this),
                PublicUtil.metadata(this, "COMPANY_NAME"),
                PublicUtil.metadata(this, "KEFU_QQ")));
        } else if (type == PROTOCOL) {
            setCenterTitle("隐私政策");

            webView.loadUrl(String.format("http://policy" +
                    ".example/earthdq_ngd.html?n=%s&gs=%s&qq=%s",
                PublicUtil.getAppName(this),
                PublicUtil.metadata(this, "COMPANY_NAME"),
                PublicUtil.metadata(this, "KEFU_QQ")));
        } else if (type == VIP_PROTOCOL) {
            setCenterTitle("会员服务协议");

            webView.loadUrl(String.format("http://policy.example/vip_agreement.html?n=%s&gs=%s&qq=%s",
                PublicUtil.getAppName(this),
                PublicUtil.metadata(this, "COMPANY_NAME"),
                PublicUtil.metadata(this, "KEFU_QQ")));
        } else if (type == PERSONAL) {
            setCenterTitle("个人信息收集清单");
            webView.loadUrl("http://policy.example/earthdq_personal.html");
        } else if (type == OTHER_SDK) {
            setCenterTitle("第三方SDK共享清单");
            webView.loadUrl("http://policy.example/earthdq_ngd_other_sdk.html");
        } else {
            setCenterTitle("用户协议和隐私政策");

            // The fallback comes from the app's assets, so it loads without a network connection.
            webView.loadUrl("file:///android_asset/user_agreement_and_privacy.html");
        }
    }

    // 提供给网页的 JavascriptInterface
    public static class CompanyInfoBridge {

        private String appName;
        private String company;
        private String kefuQQ;

        /**
         * The context parameter is not stored; only the three strings are kept for the getters.
         */
        public CompanyInfoBridge(Context context, String appName, String company,
                                 String kefuQQ) {
            this.appName = appName;
            this.kefuQQ = kefuQQ;
            this.company = company;

        }


        @JavascriptInterface
        public String getAppName() {
            return appName;
        }

        @JavascriptInterface
        public String getCompany() {
            return company;
        }

        @JavascriptInterface
        public String getKefuQQ() {
            return kefuQQ;
        }


    }


}
