/*
 * Recovers from a crashed WebView renderer: if the crashed view is the preloaded one, it is
 * destroyed, cleared and rebuilt on the UI thread.
 */
package ad.view.internal;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.applovin.sdk.AppLovinSdkUtils;

public final class RenderGoneWebViewClient extends WebViewClient {
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        if (view == WebViewPreloader.webView) {
            WebViewPreloader.webView.destroy();
            WebViewPreloader.webView = null;
            AppLovinSdkUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WebViewPreloader.createWebView();
                }
            });
        }
        // Returning true reports the crash as handled, so Android does not kill the app.
        return true;
    }
}
