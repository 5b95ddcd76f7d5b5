package app.connection.vpn.api.client;

import app.callback.Callback;

import java.util.Map;

/**
 * The backend calls ServiceCallTask and ServiceLoginTask make: two strings, the params and the
 * callback of each. Compile-only: nothing in the tree provides one.
 */
public interface ServiceApi {
    /**
     * Both calls return nothing; their outcome arrives only through the callback.
     */
    void authenticate(String name, String value, Map params, Callback callback);

    void login(String name, String value, Map params, Callback callback);
}
