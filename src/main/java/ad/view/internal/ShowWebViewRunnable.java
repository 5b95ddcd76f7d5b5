/*
 * Makes a WebView visible when run; the AdViewController argument is ignored and only the WebView
 * is kept.
 */
package ad.view.internal;

import android.view.View;
import android.webkit.WebView;

// Makes the WebView visible.
public class ShowWebViewRunnable implements Runnable
{
    public final WebView webView;

    public ShowWebViewRunnable(AdViewController adView, WebView webView)
    {
        this.webView = webView;
    }

    @Override
    public void run() {
        this.webView.setVisibility(View.VISIBLE);
    }
}
