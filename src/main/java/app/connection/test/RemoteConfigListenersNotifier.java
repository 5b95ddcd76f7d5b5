package app.connection.test;

import com.anchorfree.sdk.RemoteConfigLoader;

import app.model.CallbackData;
import app.connection.task.Continuation;
import app.connection.task.Message;

public final class RemoteConfigListenersNotifier implements Continuation {
    public static final RemoteConfigListenersNotifier INSTANCE = new RemoteConfigListenersNotifier();

    @Override
    public final Object apply(Message message) {
        // Notifies every registered listener while holding the RemoteConfigLoader class lock, then
        // passes the result through unchanged.
        synchronized (RemoteConfigLoader.class) {
            for (RemoteConfigLoader.aux listener : RemoteConfigLoader.AUK) {
                listener.aux();
            }
        }
        return (CallbackData) message.getResult();
    }

}
