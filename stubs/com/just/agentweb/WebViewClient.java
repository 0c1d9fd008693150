// Stand-in for AgentWeb's WebViewClient base class (AgentWeb is not served): the app's page
// client extends it and AgentWeb sets it on the WebView it creates.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
