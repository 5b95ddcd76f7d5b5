/*
 * Bolts continuation that copies a finished task's outcome onto a TaskCompletionSource and returns
 * null.
 */
package app.connection.test;

import bolts.TaskCompletionSource;
import bolts.Continuation;
import bolts.Task;

public final class CallbackDispatcher implements Continuation {
	public final TaskCompletionSource callback;

	@Override
	public final Object then(Task taskResult) {
		TaskCompletionSource callback = this.callback;
		// Fault is checked before cancellation, so a faulted task is never reported as cancelled.
		if (taskResult.isFaulted()) {
			callback.setError(taskResult.getError());
		} else if (taskResult.isCancelled()) {
			callback.setCancelled();
		} else {
			callback.setResult(taskResult.getResult());
		}
		return null;
	}

	public CallbackDispatcher(TaskCompletionSource callback) {
		this.callback = callback;
	}
}
