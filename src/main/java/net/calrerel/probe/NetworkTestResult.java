package net.calrerel.probe;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkTestResult {

    /**
     * Type of the performed test
     */
    public final String type;

    /**
     * Result of the executed test
     */
    public final String result;

    /**
     * URL of the endpoint, corresponding to the executed test
     * Could be empty
     */
    public final String url;

    /**
     * Could be registered test interpreted as success or failure
     */
    public final boolean success;

    /**
     * Whether the test is included in the report and in the success ratio
     */
    public final boolean reported;

    public NetworkTestResult(final String type,
                             final String result,
                             final String url,
                             final boolean success) {
        this.type = type;
        this.result = result;
        this.url = url;
        this.success = success;
        // Tests built through this constructor always count in the report and the success ratio.
        this.reported = true;
    }

    public NetworkTestResult(final String type,
                             final String result,
                             final String url,
                             final boolean success,
                             final boolean reported) {
        this.type = type;
        this.result = result;
        this.url = url;
        this.success = success;
        this.reported = reported;
    }

    /**
     * Builds the report entry with type, optional url and result; success and reported are not
     * serialized.
     */
    public JSONObject toJson() {
        final JSONObject result = new JSONObject();
        try {
            result.put("type", type);
            // An empty url is left out of the JSON entirely; a null url would throw here, since
            // only JSONException is caught.
            if (!url.isEmpty()) {
                result.put("url", url);
            }
            result.put("result", this.result);
        } catch (JSONException ignore) {/**/}
        return result;
    }
}
