/*
 * Handles the result of sending one postback request. On success it may apply settings from a JSON
 * response body, then notifies the request's listener and, when the source has an event name,
 * records the outcome with the postback manager. On failure it logs, notifies the listener and
 * records the error message the same way. The URL is read from the request source once at
 * construction and reused for prefix matching, callbacks and records.
 */
package app.tasks.postback;

import app.loader.AdSdk;
import app.loader.Keys;
import app.loader.PostbackUtils;
import app.loader.TaskConfig;

import android.text.TextUtils;

import com.applovin.sdk.AppLovinPostbackListener;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PostbackDispatchTask extends CallbackTask<Object> {

    public final PostbackRequest request;
    public final String postbackUrl;

    public PostbackDispatchTask(PostbackRequest request, TaskConfig taskConfig, AdSdk adSdk) {
        super(taskConfig, adSdk, false);
        this.request = request;
        this.postbackUrl = request.source.url;
    }

    /**
     * Applies settings from a JSON response when the postback URL starts with one of the
     * configured prefixes, then notifies the listener and records the postback.
     */
    @Override
    public void handleResponse(Object response, int statusCode) {
        // A non-string response skips the settings step and goes straight to notifying and
        // recording.
        if (response instanceof String) {
            Set<String> prefixes = sdk.getPrefixes(Keys.postbackPrefixes);
            for (String prefix : prefixes) {
                // The break stops after one successful apply, so a URL matching several prefixes
                // does not apply the same JSON twice.
                if (postbackUrl.startsWith(prefix)) {
                    String raw = (String) response;
                    if (!TextUtils.isEmpty(raw)) {
                        // A body that fails to parse is ignored, so the listener and record steps
                        // below still report success.
                        try {
                            JSONObject json = new JSONObject(raw);
                            PostbackUtils.applyDefaults(json, sdk);
                            PostbackUtils.applyOverrides(json, sdk);
                            PostbackUtils.applyExtras(json, sdk);
                            break;
                        } catch (JSONException ignored) {
                        }
                    }
                }
            }
        }

        AppLovinPostbackListener callback = request.listener;
        if (callback != null) {
            callback.onPostbackSuccess(postbackUrl);
        }

        // Without an event name nothing is recorded, though the listener has already been told.
        if (request.source.eventName != null) {
            sdk.postbackManager.recordPostback(request.source.eventName, postbackUrl, statusCode, response, null, true);
        }
    }

    @Override
    public void handleError(int statusCode, String errorMessage, Object originalResponse) {
        logError("Failed to dispatch postback. Error code: " + statusCode + " URL: " + postbackUrl);

        AppLovinPostbackListener callback = request.listener;
        if (callback != null) {
            callback.onPostbackFailure(postbackUrl, statusCode);
        }

        if (request.source.eventName != null) {
            sdk.postbackManager.recordPostback(request.source.eventName, postbackUrl, statusCode, originalResponse, errorMessage, false);
        }
    }
}
