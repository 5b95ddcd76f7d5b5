package app.connection.test;

import app.model.CallbackData;
import bolts.Task;
import bolts.Continuation;

import com.anchorfree.sdk.RemoteConfigLoader;

import java.util.Objects;

public final class RemoteConfigFetchTask implements Continuation {

    public final RemoteConfigLoader loader;

    public RemoteConfigFetchTask(RemoteConfigLoader loader) {
        this.loader = loader;
    }

    @Override
    public final Object then(Task task) {
        RemoteConfigLoader loader = this.loader;
        Objects.requireNonNull(loader);
        Task configTask;
        // With no result yet, the config is requested from the service and handed to
        // LoggedInConfigFetchTask on loader.executor. Otherwise the existing result is wrapped in an
        // already-completed task.
        if (task.getResult() == null) {
            ServiceCallbacksHolder holder = loader.callbacksHolder;
            Objects.requireNonNull(holder);
            PromiseResultCallback resultCallback = new PromiseResultCallback<>();
            holder.callbacks.isLoggedIn(resultCallback);
            configTask = resultCallback.callback.getTask().continueWithTask(
                new LoggedInConfigFetchTask(loader),
                loader.executor,
                null
            );
        } else {
            configTask = Task.forResult((CallbackData) task.getResult());
        }
        return configTask;
    }
}
