package app.core.transport.provider.credentials;

import android.os.Bundle;

/**
 * A provider's credentials answer: the extras the service keeps for tracking, the server params
 * it reports, and a message to log.
 */
public class ResultValue {
    public final Bundle extras;
    public final Bundle serverParams;
    public final String message;

    public ResultValue(Bundle extras, Bundle serverParams, String message) {
        this.extras = extras;
        this.serverParams = serverParams;
        this.message = message;
    }
}
