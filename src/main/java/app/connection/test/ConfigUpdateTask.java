package app.connection.test;

import app.vpn.callback.ConnectListener;
import app.connection.tasks.Message;
import app.connection.tasks.SuccessContinuation;
import app.connection.tasks.TaskContinuation;

import com.anchorfree.sdk.SessionConfig;

import java.util.Objects;

public final class ConfigUpdateTask implements TaskContinuation {

    public final CarrierVpnSession state;

    public ConfigUpdateTask(CarrierVpnSession state) {
        this.state = state;
    }

    @Override
    public final Object execute(Message task) {
        CarrierVpnSession state = this.state;
        Objects.requireNonNull(state);
        SessionConfig config = (SessionConfig) task.getResult();
        // A null config from the previous task means there is nothing to update, and this simply
        // returns null.
        if (config != null) {
            ConnectListener listener = ConnectListener.EMPTY;
            ServiceCallbacksHolder holder = state.sessionFactory;
            Objects.requireNonNull(holder);
            PromiseResultCallback resultCallback = new PromiseResultCallback<>();
            // Credentials come first; the rules update runs only if that request succeeds, and the
            // outcome goes to the empty listener on the session executor.
            holder.callbacks.requestCredentials(resultCallback);
            Message credentialsTask = resultCallback.callback.task;
            credentialsTask.continueWithTask(
                new SuccessContinuation(credentialsTask, null, new UpdateRulesConnectTask(state, config)),
                Message.DEFAULT_EXECUTOR, null
            ).continueWith(
                new CompletionNotifier(listener),
                state.executor,
                null);
        }
        return null;
    }
}
