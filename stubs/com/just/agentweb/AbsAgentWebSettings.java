// Stand-in for AgentWeb's abstract WebView settings (AgentWeb is not served): AgentWeb calls
// bindAgentWebSupport(agent) once its WebView exists; toSetting(webView) binds the WebView,
// getWebSettings() gives its WebSettings.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public abstract class AbsAgentWebSettings {
    private WebSettings mSettings;

    protected abstract void bindAgentWebSupport(AgentWeb agent);

    protected void toSetting(WebView webView) {
        mSettings = webView.getSettings();
    }

    public WebSettings getWebSettings() {
        return mSettings;
    }
}
