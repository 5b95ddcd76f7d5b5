package service.ipc.client;

import service.ipc.remote.ErrorInfo;
import service.ipc.remote.ServiceCallback;
import bolts.TaskCompletionSource;

/**
 * Completes the holder on binder death or result; unlike UnbindingCallback it unregisters nothing.
 */
public class CompletionCallback extends ServiceCallback.CallbackStub {

	public final TaskCompletionSource callback;

	public CompletionCallback(ListenerRegistry registry, TaskCompletionSource callback) {
		this.callback = callback;
	}

	@Override
	public void onBinderDied() {
		// Binder death resolves the holder with null.
		callback.setResult(null);
	}

	@Override
	public void onResultReceived(ErrorInfo info) {
		callback.setError(info.exception);
	}
}
