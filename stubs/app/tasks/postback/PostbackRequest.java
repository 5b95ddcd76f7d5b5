// Stand-in for the ad SDK's postback request (the SDK is not rebuilt here).
package app.tasks.postback;

import app.loader.TaskConfig;

import com.applovin.sdk.AppLovinPostbackListener;

/**
 * A postback to send (source: its URL and event) and who hears how it went (may be null).
 */
public class PostbackRequest {
    public final TaskConfig source;
    public final AppLovinPostbackListener listener;

    public PostbackRequest(TaskConfig source, AppLovinPostbackListener listener) {
        this.source = source;
        this.listener = listener;
    }
}
