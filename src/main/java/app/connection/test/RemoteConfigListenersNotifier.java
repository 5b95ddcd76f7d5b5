/*
 * Shared stateless continuation that calls onLoaded on each registered RemoteConfigLoader listener
 * while holding the RemoteConfigLoader class lock. It then returns the previous task's result
 * unchanged, cast to CallbackData.
 */
package app.connection.test;

import com.anchorfree.sdk.RemoteConfigLoader;

import app.model.CallbackData;
import bolts.Continuation;
import bolts.Task;

public final class RemoteConfigListenersNotifier implements Continuation {
    public static final RemoteConfigListenersNotifier INSTANCE = new RemoteConfigListenersNotifier();

    @Override
    public final Object then(Task message) {
        synchronized (RemoteConfigLoader.class) {
            for (RemoteConfigLoader.Listener listener : RemoteConfigLoader.LISTENERS) {
                listener.onLoaded();
            }
        }
        return (CallbackData) message.getResult();
    }

}
