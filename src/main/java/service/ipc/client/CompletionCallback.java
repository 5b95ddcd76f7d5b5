/*
 * Completes a task source from a remote service callback. Binder death completes it with a null
 * result, and a received ErrorInfo fails it with the exception that ErrorInfo carries.
 */
package service.ipc.client;

import service.ipc.remote.ErrorInfo;
import service.ipc.remote.ServiceCallback;
import bolts.TaskCompletionSource;

public class CompletionCallback extends ServiceCallback.CallbackStub {

	public final TaskCompletionSource result;

	public CompletionCallback(ListenerRegistry registry, TaskCompletionSource result) {
		this.result = result;
	}

	@Override
	public void onBinderDied() {
		result.setResult(null);
	}

	@Override
	public void onResultReceived(ErrorInfo info) {
		result.setError(info.exception);
	}
}
