package app.core.transport.provider.credentials;

import android.os.Bundle;

import app.connection.vpn.config.credentials.Credentials;
import app.network.reconnect.ConnectionTarget;
import app.vpn.callback.ResultCallback;
import service.ipc.client.Status;

/**
 * Gives the VPN service the credentials of a session (the start bundle says which), and keeps the
 * last start's parameters.
 */
public interface ConnectionProvider extends Credentials {
    /**
     * get answers synchronously and may throw; load answers the same request through the callback.
     */
    ResultValue get(String key, Status status, Bundle bundle) throws Exception;

    void load(String key, Status status, Bundle bundle, ResultCallback<ResultValue> callback);

    void preloadCredentials(String key, Bundle bundle);

    /**
     * Returns the parameters that storeStartParams kept, as the class doc says.
     */
    ConnectionTarget loadStartParams();

    void storeStartParams(ConnectionTarget target);
}
