/*
 * Runs after a task that yields the notification UI and makes sure a messenger to the SDK
 * notification service exists before that UI is applied. The binder keeps one shared
 * messengerSource whose future is completed through its Connection. The first call creates both
 * and binds the service, and later calls reuse the same future. Whichever messenger task results,
 * whether bound, reused or failed, is chained to NotificationUiUpdate.
 */
package app.connection.test;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;

import com.anchorfree.sdk.SdkNotificationService;

import java.util.Objects;

import vpn.exceptions.ServiceBindFailedException;
import service.ipc.task.Logger;
import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

public final class BindServiceTask implements Continuation {
	public final SdkNotifications binder;

	public BindServiceTask(SdkNotifications notifications) {
		this.binder = notifications;
	}

	@Override
	public final Object then(Task task) {
		SdkNotifications notifications = this.binder;
		Objects.requireNonNull(notifications);
		// If the preceding task failed, getResult gives null, and that null UI is still carried on
		// to the update.
		SdkNotifications.NotificationUi notificationUi = (SdkNotifications.NotificationUi) task.getResult();
		Logger logger = notifications.logger;
		logger.debug(null, "Got notification UI: %s", notificationUi);
		NotificationServiceBinder serviceBinder = notifications.serviceBinder;
		Task<Messenger> messengerTask;
		if (serviceBinder.messengerSource == null) {
			Logger binderLogger = NotificationServiceBinder.LOGGER;
			binderLogger.debug(null, "bindService is null");
			// The source and the connection are created before bindService so that the connection
			// has a future to complete once the service connects; BIND_AUTO_CREATE starts the
			// service if it is not running.
			serviceBinder.messengerSource = new NotificationServiceBinder.MessengerSource();
			serviceBinder.connection = serviceBinder.new Connection(null);
			Intent intent = new Intent(serviceBinder.context, SdkNotificationService.class);
			// On failure messengerSource is reset to null so
			// the next call retries the bind instead of reusing a dead future.
			if (!serviceBinder.context.bindService(intent, serviceBinder.connection, Context.BIND_AUTO_CREATE)) {
				serviceBinder.messengerSource = null;
				binderLogger.debug(null, "return task with error");
				messengerTask = Task.forError(new ServiceBindFailedException());
			} else {
				Logger serviceLogger = NotificationServiceBinder.LOGGER;
				Object[] logArgs = new Object[3];
				logArgs[0] = serviceBinder.messengerSource.future;
				logArgs[1] = serviceBinder.messengerSource.future.getResult();
				logArgs[2] = serviceBinder.messengerSource.future.getError();
				serviceLogger.debug(null, "return service task %s result: %s error: %s", logArgs);
				messengerTask = serviceBinder.messengerSource.future;
			}
		} else {
			Logger serviceLogger = NotificationServiceBinder.LOGGER;
			Object[] logArgs = new Object[3];
			logArgs[0] = serviceBinder.messengerSource.future;
			logArgs[1] = serviceBinder.messengerSource.future.getResult();
			logArgs[2] = serviceBinder.messengerSource.future.getError();
			serviceLogger.debug(null, "return service task %s result: %s error: %s", logArgs);
			messengerTask = serviceBinder.messengerSource.future;
		}
		// continueWith runs on success and failure alike, so a ServiceBindFailedException also
		// reaches NotificationUiUpdate; the continuation's own task is dropped and null is
		// returned.
		messengerTask.continueWith(new NotificationUiUpdate(notifications, notificationUi));
		return null;
	}
}
