package app.connection.test;

import android.content.Context;

import java.util.concurrent.Executor;

import service.ipc.task.TunnelCallback;

/**
 * The notification controller as the SDK core creates it and the bind tasks see it: it also holds
 * the binder of the notification service the UI is sent to.
 */
public class SdkNotifications extends NotificationController {
    public final TunnelCallback logger;
    public final NotificationServiceBinder serviceBinder;

    public SdkNotifications(Context context, SdkSettings eventBus, SdkSettings sdkSettings, SdkSession session,
                            NotificationSettings notificationSettings, Executor executor) {
        super(context, eventBus, sdkSettings, session, notificationSettings, executor);
        logger = LOG;
        serviceBinder = new NotificationServiceBinder(context);
    }
}
