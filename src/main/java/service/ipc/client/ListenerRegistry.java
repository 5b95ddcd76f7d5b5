package service.ipc.client;

import android.os.IBinder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import vpn.ipc.message.MessageListener;

/**
 * The VPN service client (SessionContext) under the name the message notifier and the start and
 * update callbacks use: its message listeners and the release of a binding.
 */
public abstract class ListenerRegistry {
    /**
     * Copy-on-write, so listeners can be added or removed while a notifier iterates without a
     * ConcurrentModificationException.
     */
    public final List<MessageListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Unlinks the death recipient from the service binder and releases the binding.
     */
    public abstract void unregister(IBinder binder, IBinder.DeathRecipient recipient);
}
