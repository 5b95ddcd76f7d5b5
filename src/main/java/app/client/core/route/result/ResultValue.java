package app.client.core.route.result;

import android.os.Bundle;

/**
 * The credentials answer (app.core.transport.provider.credentials.ResultValue) under the name
 * app.config.CallbackAdapter takes it by.
 */
public class ResultValue extends app.core.transport.provider.credentials.ResultValue {
    /**
     * Passes every field straight to the credentials answer; this class adds no state of its own.
     */
    public ResultValue(String vpnParams, String config, String credentials, String clientInfo,
                       Bundle serverParams, Bundle extras, String message) {
        super(vpnParams, config, credentials, clientInfo, serverParams, extras, message);
    }
}
