package app.connection.test;

import app.vpn.callback.ResultCallback;
import app.auth.model.AuthMethod;
import app.model.CallbackData;
import app.connection.vpn.api.model.CredentialsRequestBody;
import app.account.model.AvailableCountries;
import app.account.model.RemainingTraffic;
import app.connection.vpn.api.response.SessionInfo;
import app.account.model.User;

/**
 * Asynchronous service calls. Results arrive through the given callback. getServerList delivers
 * RemainingTraffic and getConfig delivers AvailableCountries.
 */
public interface ServiceCallbacks {

    void connect(CredentialsRequestBody body, ResultCallback<SessionInfo> callback);

    void disconnect(ResultCallback<SessionInfo> callback);

    void checkStatus(ResultCallback<Boolean> callback);

    void getServerList(ResultCallback<RemainingTraffic> callback);

    void getConfig(ResultCallback<AvailableCountries> callback);

    void requestCredentials(AuthMethod authMethod, ResultCallback<User> callback);

    void getSession(ResultCallback<CallbackData> callback);
}
