// Stand-in for AgentWeb's abstract WebView settings (AgentWeb is not served): AgentWeb calls
// g(agent) once its WebView exists; c(webView) binds the WebView, d() gives its WebSettings.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public abstract class a {
    private WebSettings mSettings;

    protected abstract void g(AgentWeb agent);

    protected void c(WebView webView) {
        mSettings = webView.getSettings();
    }

    public WebSettings d() {
        return mSettings;
    }
}
