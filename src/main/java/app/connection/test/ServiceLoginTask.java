/*
 * A task continuation that takes the ServiceApi produced by the previous task and calls its login
 * method with the stored name, value, params and callback. The outcome reaches the caller only
 * through that callback, and then returns null.
 */
package app.connection.test;

import java.util.Map;
import java.util.Objects;

import bolts.Task;
import bolts.Continuation;
import app.callback.Callback;
import app.connection.vpn.api.client.ServiceApi;

public final class ServiceLoginTask implements Continuation {

    public final String name;
    public final String value;
    public final Map params;
    public final Callback callback;

    @Override
    public final Object then(Task message) {
        ServiceApi api = (ServiceApi) message.getResult();
        // Throws NullPointerException if the previous task produced no ServiceApi, so login is
        // never attempted.
        Objects.requireNonNull(api, (String) null);
        api.login(this.name, this.value, this.params, this.callback);
        return null;
    }

    public ServiceLoginTask(String name, String value, Map params, Callback callback) {
        this.name = name;
        this.value = value;
        this.params = params;
        this.callback = callback;
    }
}
