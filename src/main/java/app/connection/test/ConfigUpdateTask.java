/*
 * Continuation that takes a SessionConfig result and fetches credentials for its country and
 * transport through the service callbacks. On success it runs UpdateRulesConnectTask with that
 * config, then reports the outcome through CompletionNotifier on the session executor.
 */
package app.connection.test;

import app.connection.vpn.api.model.CredentialsRequestBody;
import app.vpn.callback.ConnectListener;
import bolts.Task;
import bolts.Continuation;

import com.anchorfree.sdk.SessionConfig;

import java.util.Objects;

public final class ConfigUpdateTask implements Continuation {

    public final CarrierVpnSession state;

    public ConfigUpdateTask(CarrierVpnSession state) {
        this.state = state;
    }

    @Override
    public final Object then(Task task) {
        CarrierVpnSession state = this.state;
        Objects.requireNonNull(state);
        SessionConfig config = (SessionConfig) task.getResult();
        // A null config skips all work, and the method always returns null, so links chained after
        // it don't wait for the credential request or rules update.
        if (config != null) {
            // Completion goes to ConnectListener.EMPTY, not to a listener supplied by a caller.
            ConnectListener listener = ConnectListener.EMPTY;
            ServiceCallbacksHolder holder = state.sessionFactory;
            Objects.requireNonNull(holder);
            // PromiseResultCallback turns the callback-style getCredentials reply into a Bolts
            // task that the chain can continue from.
            PromiseResultCallback resultCallback = new PromiseResultCallback<>();
            holder.callbacks.getCredentials(new CredentialsRequestBody(config.getCountry(), config.getTransport()), resultCallback);
            Task credentialsTask = resultCallback.callback.getTask();
            credentialsTask.onSuccessTask(
                new UpdateRulesConnectTask(state, config)
            ).continueWith(
                new CompletionNotifier(listener),
                state.executor,
                null);
        }
        return null;
    }
}
