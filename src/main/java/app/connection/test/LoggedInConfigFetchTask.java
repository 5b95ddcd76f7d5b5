/*
 * Continuation that, when the previous task yielded Boolean true, requests the remote config
 * through the service callbacks and lets RemoteConfigFetchHandler store or replace the reply on
 * loader.executor. On false or null it short-circuits with an empty config carrying code 200.
 */
package app.connection.test;

import com.anchorfree.sdk.RemoteConfigLoader;

import app.model.CallbackData;
import bolts.Continuation;
import bolts.Task;

public final class LoggedInConfigFetchTask implements Continuation {
    public final RemoteConfigLoader loader;

    @Override
    public final Object then(Task message) {
        RemoteConfigLoader loader = this.loader;
        if (message.getResult() != null && ((Boolean) message.getResult()).booleanValue()) {
            ServiceCallbacksHolder serviceCallbacksHolder = loader.callbacksHolder;
            PromiseResultCallback taskCallback = new PromiseResultCallback<>();
            serviceCallbacksHolder.callbacks.getRemoteConfig(taskCallback);
            // The handler runs on loader.executor once the registered callback's task completes.
            return taskCallback.callback.getTask().continueWith(new RemoteConfigFetchHandler(loader), loader.executor, null);
        } else {
            // This task is already completed, so the chain continues at once without a request.
            return Task.forResult(new CallbackData("", 200));
        }
    }

    public LoggedInConfigFetchTask(RemoteConfigLoader loader) {
        this.loader = loader;
    }
}
