package app.connection.test;

import android.os.Message;
import android.os.Messenger;

import bolts.Continuation;
import bolts.Task;

/**
 * Sends the notification UI to the bound notification service in a Message (null: remove the
 * notification), once its Messenger is there.
 */
public final class NotificationUiUpdate implements Continuation<Messenger, Void> {
    public final SdkNotifications notifications;
    public final NotificationController.NotificationUi ui;

    public NotificationUiUpdate(SdkNotifications notifications, NotificationController.NotificationUi ui) {
        this.notifications = notifications;
        this.ui = ui;
    }

    @Override
    public Void then(Task<Messenger> task) throws Exception {
        // A failed bind is logged and swallowed, so the continuation itself does not fault.
        if (task.isFaulted()) {
            notifications.logger.error(task.getError());
            return null;
        }
        // The UI travels as the message's obj, and a null ui travels the same way.
        task.getResult().send(Message.obtain(null, 0, ui));
        return null;
    }
}
