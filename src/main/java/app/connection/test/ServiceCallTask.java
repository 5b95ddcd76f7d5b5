/*
 * A task continuation that takes the ServiceApi produced by the previous task and calls its
 * authenticate method with the stored name, value, params and callback. The outcome reaches the
 * caller only through that callback, and then returns null.
 */
package app.connection.test;

import java.util.Map;
import java.util.Objects;

import bolts.Task;
import bolts.Continuation;
import app.callback.Callback;
import app.connection.vpn.api.client.ServiceApi;

public final class ServiceCallTask implements Continuation {

    public final String name;
    public final String value;
    public final Map params;
    public final Callback callback;

    @Override
    public final Object then(Task message) {
        ServiceApi api = (ServiceApi) message.getResult();
        // A null result, as from a failed or cancelled task, throws NullPointerException here
        // before any call is made.
        Objects.requireNonNull(api, (String) null);
        api.authenticate(this.name, this.value, this.params, this.callback);
        return null;
    }

    public ServiceCallTask(String name, String value, Map params, Callback callback) {
        this.name = name;
        this.value = value;
        this.params = params;
        this.callback = callback;
    }
}
