// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk), which no registry here serves.
package com.applovin.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * A screen that shows one web page.
 */
public class AppLovinWebViewActivity extends Activity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Made first: super.onCreate tells the activity callbacks, which may load a URL at once.
        webView = new WebView(this);
        super.onCreate(savedInstanceState);
        setContentView(webView);
    }

    /** The listener is told nothing by this stand-in; callers pass null. */
    public void loadUrl(String url, EventListener listener) {
        webView.loadUrl(url);
    }

    public interface EventListener {
    }
}
