// Stand-in for the ad SDK's postback record (the SDK is not rebuilt here).
package app.loader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps every postback the SDK records, oldest first.
 */
public class PostbackManager {
    public final List<Record> records = new CopyOnWriteArrayList<>();

    public void recordPostback(String eventName, String url, int statusCode, Object response, String errorMessage,
                               boolean success) {
        records.add(new Record(eventName, url, statusCode, response, errorMessage, success));
    }

    /** One sent postback and its outcome. */
    public static class Record {
        public final String eventName;
        public final String url;
        public final int statusCode;
        public final Object response;
        public final String errorMessage;
        public final boolean success;

        Record(String eventName, String url, int statusCode, Object response, String errorMessage, boolean success) {
            this.eventName = eventName;
            this.url = url;
            this.statusCode = statusCode;
            this.response = response;
            this.errorMessage = errorMessage;
            this.success = success;
        }
    }
}
