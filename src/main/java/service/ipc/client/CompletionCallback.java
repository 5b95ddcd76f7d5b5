package service.ipc.client;

import service.ipc.remote.ErrorInfo;
import service.ipc.remote.ServiceCallback;
import service.tasks.ResultHolder;

/**
 * Completes the holder on binder death or result; unlike UnbindingCallback it unregisters nothing.
 */
public class CompletionCallback extends ServiceCallback.CallbackStub {

	public final ResultHolder callback;

	public CompletionCallback(ListenerRegistry registry, ResultHolder callback) {
		this.callback = callback;
	}

	@Override
	public void onBinderDied() {
		// Binder death resolves the holder with null.
		callback.set(null);
	}

	@Override
	public void onResultReceived(ErrorInfo info) {
		callback.complete(info.exception);
	}
}
