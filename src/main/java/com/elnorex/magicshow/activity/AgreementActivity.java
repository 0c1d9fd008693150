/*
 * Displays the user agreement from a bundled HTML asset in a WebView and reuses the protocol
 * screen's layout. It gives the page an AppInfo object holding the app name, the company name and
 * the support QQ, all read from the app and its manifest metadata.
 */
package com.elnorex.magicshow.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norvedex.net.util.PublicUtil;
import com.elnorex.magicshow.R;

public class AgreementActivity extends AppCompatActivity {
    protected void initView() {
        TextView tv = findViewById(R.id.toolbar_title);
        tv.setText("用户协议");
        findViewById(R.id.ivReturn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        ProtocolActivity.AppInfo appInfo = new ProtocolActivity.AppInfo(this, PublicUtil.getAppName(this),
                PublicUtil.metadata(this, "COMPANY_NAME"), PublicUtil.metadata(this, "KEFU_QQ"));
        // The object is registered before loadUrl, so the page's scripts can reach it as
        // DuanZiObject from their first run.
        webView.addJavascriptInterface(appInfo, "DuanZiObject");
        //自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        //启动数据库存储
        webSettings.setDatabaseEnabled(true);
        //启动地理定位
        webSettings.setGeolocationEnabled(true);
        //启动js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // The page is read from the APK's assets folder, so showing the text needs no network.
        webView.loadUrl("file:///android_asset/user_agreement.html");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        initView();
    }
}
