/*
 * Takes the notification config from the previous task and runs NotificationUpdateCall with it and
 * the stored payload on the notifications' own executor, returning that scheduled task.
 */
package app.connection.test;

import app.connection.common.data.Payload;
import bolts.Continuation;
import bolts.Task;

import com.anchorfree.sdk.NotificationConfig;

import java.util.Objects;

public final class ServiceBindTask implements Continuation {
	public final SdkNotifications binder;
	public final Payload payload;

	public ServiceBindTask(SdkNotifications notifications, Payload payload) {
		this.binder = notifications;
		this.payload = payload;
	}

	@Override
	public final Object then(Task task) {
		SdkNotifications notifications = this.binder;
		Payload payload = this.payload;
		Objects.requireNonNull(notifications);
		// A failed previous task gives a null config here, and that null is passed on unchanged.
		NotificationConfig notificationConfig = (NotificationConfig) task.getResult();
        return Task.call(new NotificationUpdateCall(notifications, payload, notificationConfig), notifications.executor);
	}
}
