/*
 * Ends a pending operation and removes the binder death watch together. On binder death, and on a
 * received ErrorInfo, it first asks the registry to unregister the stored death recipient from the
 * binder. It then completes the task source, with null on death or with the carried exception
 * otherwise, so the recipient is always detached before waiters are released.
 */
package service.ipc.client;

import service.ipc.remote.ErrorInfo;
import service.ipc.remote.ServiceCallback;
import bolts.TaskCompletionSource;

import android.os.IBinder;

public class UnbindingCallback extends ServiceCallback.CallbackStub {

	public final ListenerRegistry registry;
	public final IBinder binder;
	public final IBinder.DeathRecipient deathRecipient;
	public final TaskCompletionSource result;

	public UnbindingCallback(ListenerRegistry registry, IBinder binder, IBinder.DeathRecipient deathRecipient,
					TaskCompletionSource result) {
		this.registry = registry;
		this.binder = binder;
		this.deathRecipient = deathRecipient;
		this.result = result;
	}

	@Override
	public void onBinderDied() {
		registry.unregister(binder, deathRecipient);
		result.setResult(null);
	}

	@Override
	public void onResultReceived(ErrorInfo info) {
		registry.unregister(binder, deathRecipient);
		result.setError(info.exception);
	}
}
