// Stand-in for the ad SDK's shared WebView (the SDK is not rebuilt here).
package ad.view.internal;

import android.content.Context;
import android.webkit.WebView;

/**
 * Keeps one WebView made ahead of use, in the SDK's application context (set by AdSdk);
 * RenderGoneWebViewClient makes a new one when its renderer dies.
 */
public final class WebViewPreloader {
    public static Context context;
    public static WebView webView;

    private WebViewPreloader() {
    }

    public static void createWebView() {
        webView = new WebView(context);
        webView.setWebViewClient(new RenderGoneWebViewClient());
    }
}
