/*
 * Shows the privacy policy page in a WebView. The app name, company name and support QQ are read
 * from the app's metadata. They are passed to the page in two ways: as query parameters of the
 * loaded URL, and through a JavaScript object named "DuanZiObject" whose getters the page can
 * call.
 */
package com.elnorex.magicshow.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.norvedex.net.util.PublicUtil;
import com.elnorex.magicshow.R;

public class ProtocolActivity extends AppCompatActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        initView();

    }

    protected void initView() {

        TextView titleText = findViewById(R.id.toolbar_title);
        titleText.setText("隐私政策");

        findViewById(R.id.ivReturn).setOnClickListener( v-> finish());

        WebView pageContentWebView = findViewById(R.id.webView);
        WebSettings settings = pageContentWebView.getSettings();


        // The page reaches this object as window.DuanZiObject; only its @JavascriptInterface
        // methods are callable from script.
        pageContentWebView.addJavascriptInterface(new AppInfo(ProtocolActivity.this
                , PublicUtil.getAppName(this)
                , PublicUtil.metadata(this, "COMPANY_NAME")
                , PublicUtil.metadata(this, "KEFU_QQ")), "DuanZiObject");

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 流式布局
        settings.setLoadWithOverviewMode(true);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        // JavaScript must be on for the page to use the bridge object added above.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        String url = String.format("https://docs.example/protocol.html?n=%s&gs=%s&qq=%s"
                , PublicUtil.getAppName(this)
                , PublicUtil.metadata(this, "COMPANY_NAME")
                , PublicUtil.metadata(this, "KEFU_QQ"));
        pageContentWebView.loadUrl(url);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The home (up) item closes the page, and the event still passes to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Holds the three strings fixed at construction; each getter is annotated so that page script
     * running in the WebView can read it.
     */
    public static class AppInfo {

        private String appName;
        private String companyName;
        private String kefuQq;

        public AppInfo(Context context, String appName, String companyName, String qq) {
            this.appName = appName;
            this.companyName = companyName;
            this.kefuQq = qq;
        }

        @JavascriptInterface
        public String getAppName() {
            return appName;
        }

        @JavascriptInterface
        public String getCompanyName() {
            return companyName;
        }

        @JavascriptInterface
        public String getKeFuQQ() {
            return kefuQq;
        }
    }
}
