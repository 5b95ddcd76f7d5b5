/*
 * Holds a reader for the "fireshield" block, built from its JSON, and sends its errors to the
 * provider's log.
 */
package app.connection.test;

import org.json.JSONObject;

/**
 * The "fireshield" block of the remote config.
 */
public final class RemoteFireshieldConfig {

    private RemoteFireshieldConfig() {
    }

    public static class Reader extends FireshieldConfigProvider.ServicesConfig {
        public Reader(JSONObject json) {
            super(json);
        }

        public static void logError(Throwable e, String message) {
            // Errors go to the log shared with FireshieldConfigProvider.
            FireshieldConfigProvider.TAG.error(e, message);
        }
    }
}
