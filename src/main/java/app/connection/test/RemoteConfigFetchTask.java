package app.connection.test;

import app.model.CallbackData;
import app.connection.tasks.Message;
import app.connection.tasks.TaskContinuation;

import com.anchorfree.sdk.RemoteConfigLoader;

import java.util.Objects;

public final class RemoteConfigFetchTask implements TaskContinuation {

    public final RemoteConfigLoader loader;

    public RemoteConfigFetchTask(RemoteConfigLoader loader) {
        this.loader = loader;
    }

    @Override
    public final Object execute(Message task) {
        RemoteConfigLoader loader = this.loader;
        Objects.requireNonNull(loader);
        Message task2;
        // With no result yet, the config is requested from the service and handed to
        // RemoteConfigFetchTask2 on loader.AuN. Otherwise the existing result is wrapped in an
        // already-completed task.
        if (task.getResult() == null) {
            ServiceCallbacksHolder holder = loader.Aux;
            Objects.requireNonNull(holder);
            PromiseResultCallback resultCallback = new PromiseResultCallback<>();
            holder.callbacks.requestConfig(resultCallback);
            task2 = resultCallback.callback.task.continueWithTask(
                new RemoteConfigFetchTask2(loader),
                loader.AuN,
                null
            );
        } else {
            task2 = Message.forResult((CallbackData) task.getResult());
        }
        return task2;
    }
}
