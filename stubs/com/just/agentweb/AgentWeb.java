// Stand-in for the AgentWeb library (not served): with(activity).setAgentWebParent(parent, lp)
// .useDefaultIndicator() gives the CommonBuilder (client, security type, settings); its
// createAgentWeb() gives the PreAgentWeb, whose ready() creates the WebView inside the parent and
// go(url) loads the url. No progress indicator is drawn. Urls (javascript: too) go to WebView.loadUrl;
// the security type changes nothing here.
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

public class AgentWeb {
    public enum SecurityType { STRICT_CHECK }

    private final WebView mWebView;
    private final UrlLoader mUrlLoader = new UrlLoader();
    private final WebCreator mWebCreator = new WebCreator();

    private AgentWeb(WebView webView) {
        mWebView = webView;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public UrlLoader getUrlLoader() {
        return mUrlLoader;
    }

    public WebCreator getWebCreator() {
        return mWebCreator;
    }

    /** Destroys the WebView after taking it out of its parent. */
    public void destroy() {
        if (mWebView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        }
        mWebView.destroy();
    }

    public class UrlLoader {
        public void loadUrl(String url) {
            mWebView.loadUrl(url);
        }
    }

    public class WebCreator {
        public WebView getWebView() {
            return mWebView;
        }
    }

    public static class AgentBuilder {
        private final Activity mActivity;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            return new IndicatorBuilder(mActivity, parent, lp);
        }
    }

    public static class IndicatorBuilder {
        private final CommonBuilder mBuilder;

        IndicatorBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams lp) {
            mBuilder = new CommonBuilder(activity, parent, lp);
        }

        public CommonBuilder useDefaultIndicator() {
            return mBuilder;
        }
    }

    public static class CommonBuilder {
        final Activity activity;
        final ViewGroup parent;
        final ViewGroup.LayoutParams lp;
        WebViewClient client;
        AbsAgentWebSettings settings;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams lp) {
            this.activity = activity;
            this.parent = parent;
            this.lp = lp;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            this.client = client;
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType type) {
            return this;
        }

        public CommonBuilder setAgentWebWebSettings(AbsAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(this);
        }
    }

    public static class PreAgentWeb {
        private final CommonBuilder mBuilder;
        private AgentWeb mAgentWeb;

        PreAgentWeb(CommonBuilder builder) {
            mBuilder = builder;
        }

        /** Creates the WebView in the parent and applies the client and the settings. */
        public PreAgentWeb ready() {
            if (mAgentWeb == null) {
                WebView webView = new WebView(mBuilder.activity);
                mBuilder.parent.addView(webView, mBuilder.lp);
                mAgentWeb = new AgentWeb(webView);
                if (mBuilder.client != null) {
                    webView.setWebViewClient(mBuilder.client);
                }
                if (mBuilder.settings != null) {
                    mBuilder.settings.bindAgentWebSupport(mAgentWeb);
                }
            }
            return this;
        }

        public AgentWeb go(String url) {
            ready();
            mAgentWeb.getUrlLoader().loadUrl(url);
            return mAgentWeb;
        }
    }
}
