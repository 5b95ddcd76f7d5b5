package app.connection.test;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

import bolts.Task;
import bolts.TaskCompletionSource;
import service.ipc.task.Logger;

/**
 * The binding to SdkNotificationService: messengerSource ends with the service's Messenger once it
 * is connected (BindServiceTask binds once and shares it).
 */
public class NotificationServiceBinder {
    public static final Logger LOGGER = new Logger("NotificationServiceBinder");

    public final Context context;
    /**
     * Null until a bind sets it, and null again after a disconnect, so the next update binds anew.
     */
    public MessengerSource messengerSource;
    public ServiceConnection connection;

    public NotificationServiceBinder(Context context) {
        this.context = context;
    }

    /**
     * The pending Messenger, with its task as future.
     */
    public static class MessengerSource extends TaskCompletionSource<Messenger> {
        public final Task<Messenger> future = getTask();
    }

    /**
     * The argument is not used.
     */
    public class Connection implements ServiceConnection {
        public Connection(Object unused) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LOGGER.debug(null, "onServiceConnected %s", name);
            // trySetResult makes a second connect on an already completed source a no-op instead
            // of an exception.
            messengerSource.trySetResult(new Messenger(service));
        }

        /**
         * The next UI binds again.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
            LOGGER.debug(null, "onServiceDisconnected %s", name);
            // Only the field is dropped. A task that already completed keeps its Messenger for
            // anyone still holding it.
            messengerSource = null;
        }
    }
}
