// Stand-in for the AgentWeb library (not served): with(activity).setAgentWebParent(parent, lp).a()
// gives the builder c_2 (client d, security c, settings b); c_2.a() gives f, whose b() creates the
// WebView inside the parent and a(url) loads the url. Urls (javascript: too) go to WebView.loadUrl;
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

    public WebCreator n() {
        return mWebCreator;
    }

    /** Destroys the WebView after taking it out of its parent. */
    public void d() {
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
        public WebView a() {
            return mWebView;
        }
    }

    public static class AgentBuilder {
        private final Activity mActivity;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public ParentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            return new ParentBuilder(mActivity, parent, lp);
        }
    }

    public static class ParentBuilder {
        private final c_2 mBuilder;

        ParentBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams lp) {
            mBuilder = new c_2(activity, parent, lp);
        }

        public c_2 a() {
            return mBuilder;
        }
    }

    public static class c_2 {
        final Activity activity;
        final ViewGroup parent;
        final ViewGroup.LayoutParams lp;
        z0 client;
        a settings;

        c_2(Activity activity, ViewGroup parent, ViewGroup.LayoutParams lp) {
            this.activity = activity;
            this.parent = parent;
            this.lp = lp;
        }

        public c_2 d(z0 client) {
            this.client = client;
            return this;
        }

        public c_2 c(SecurityType type) {
            return this;
        }

        public c_2 b(a settings) {
            this.settings = settings;
            return this;
        }

        public f a() {
            return new f(this);
        }
    }

    public static class f {
        private final c_2 mBuilder;
        private AgentWeb mAgentWeb;

        f(c_2 builder) {
            mBuilder = builder;
        }

        /** Creates the WebView in the parent and applies the client and the settings. */
        public f b() {
            if (mAgentWeb == null) {
                WebView webView = new WebView(mBuilder.activity);
                mBuilder.parent.addView(webView, mBuilder.lp);
                mAgentWeb = new AgentWeb(webView);
                if (mBuilder.client != null) {
                    webView.setWebViewClient(mBuilder.client);
                }
                if (mBuilder.settings != null) {
                    mBuilder.settings.g(mAgentWeb);
                }
            }
            return this;
        }

        public AgentWeb a(String url) {
            b();
            mAgentWeb.getUrlLoader().loadUrl(url);
            return mAgentWeb;
        }
    }
}
