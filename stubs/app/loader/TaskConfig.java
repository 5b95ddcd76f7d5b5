// Stand-in for the ad SDK's request description (the SDK is not rebuilt here).
package app.loader;

/**
 * A request the SDK sends: the URL it gets, and the event it reports (null for none).
 */
public class TaskConfig {
    public final String url;
    public final String eventName;

    public TaskConfig(String url, String eventName) {
        this.url = url;
        this.eventName = eventName;
    }
}
