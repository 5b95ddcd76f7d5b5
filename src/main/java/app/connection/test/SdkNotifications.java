package app.connection.test;

import android.content.Context;

import app.route.callback.ConnectionState;

import com.anchorfree.partner.api.ClientInfo;

import java.util.concurrent.Executor;

import service.ipc.task.Logger;

/**
 * The notification controller as the SDK core creates it and the bind tasks see it: it also holds
 * the binder of the notification service the UI is sent to, and answers the VPN's state for a
 * carrier (StateSwitchController).
 */
public class SdkNotifications extends NotificationController {
    public final Logger logger;
    public final NotificationServiceBinder serviceBinder;

    public SdkNotifications(Context context, SdkEventBus eventBus, SdkEventBus listenedBus, SdkSession session,
                            NotificationSettings notificationSettings, Executor executor) {
        super(context, eventBus, listenedBus, session, notificationSettings, executor);
        // Reuses the inherited LOG instead of creating a logger of its own.
        logger = LOG;
        serviceBinder = new NotificationServiceBinder(context);
    }

    /**
     * The VPN's last state the bus told of, as the state of the carrier whose session started the
     * VPN last; null for any other carrier and before any start.
     */
    public ConnectionState getState(String carrierId) {
        // Loads the last start on every call, on the caller's thread.
        ClientInfo lastStart = (ClientInfo) new ClientInfoLoader(connection).call();
        // A null carrierId argument never matches, so it always gives null.
        return lastStart != null && lastStart.getCarrierId().equals(carrierId) ? lastState : null;
    }
}
