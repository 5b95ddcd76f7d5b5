package app.transport.connect;

import bolts.Task;
import bolts.Continuation;
import bolts.TaskCompletionSource;

/**
 * Asks the chosen provider to load credentials and returns a task that ConnectCallback
 * completes later.
 */
public final class CredentialsLoadStep implements Continuation {

    public final SwitchableCredentialsSource source;
    public final ConnectParams params;

    public CredentialsLoadStep(SwitchableCredentialsSource source,
                               ConnectParams params) {
        this.source = source;
        this.params = params;
    }

    @Override
    public final Object then(Task task) {
        Task next;
        // An earlier failure is passed on unchanged, so the provider is never called.
        if (task.isFaulted()) {
            next = Task.forError(task.getError());
        } else {
            // completed by ConnectCallback once the provider has loaded the credentials
            TaskCompletionSource holder = new TaskCompletionSource<>();
            params.provider.load(params.key, params.status, params.bundle,
                    new ConnectCallback(source, params, holder));
            next = holder.getTask();
        }
        return next;
    }
}
