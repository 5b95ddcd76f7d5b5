/*
 * Declares the backend requests the app can make: credentials, login state, remaining traffic,
 * available countries, login and remote configuration. Every method returns void and delivers its
 * outcome only through the ResultCallback typed for that result.
 */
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
 * The backend client's calls (Backend); each result arrives through the given callback.
 */
public interface ServiceCallbacks {

    void getCredentials(CredentialsRequestBody body, ResultCallback<SessionInfo> callback);

    /**
     * Same result type as the overload above, but the caller supplies no request body.
     */
    void getCredentials(ResultCallback<SessionInfo> callback);

    void isLoggedIn(ResultCallback<Boolean> callback);

    void getRemainingTraffic(ResultCallback<RemainingTraffic> callback);

    void getCountries(ResultCallback<AvailableCountries> callback);

    void login(AuthMethod authMethod, ResultCallback<User> callback);

    void getRemoteConfig(ResultCallback<CallbackData> callback);
}
