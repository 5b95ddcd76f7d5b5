package app.connection.test;

import app.connection.tasks.TaskCompletion;
import app.connection.tasks.TaskContinuation;
import app.connection.tasks.TaskResult;

public final class CallbackDispatcher implements TaskContinuation {
	public final TaskCompletion callback;

	/**
	 * Forwards a task outcome to the completion, always returning null. Fault is checked before
	 * cancellation, so a faulted task is never reported as cancelled.
	 */
	@Override
	public final Object then(TaskResult taskResult) {
		TaskCompletion callback = this.callback;
		if (taskResult.isFaulted()) {
			callback.setError(taskResult.getError());
		} else if (taskResult.isCancelled()) {
			callback.setCancelled();
		} else {
			callback.setResult(taskResult.getResult());
		}
		return null;
	}

	public CallbackDispatcher(TaskCompletion callback) {
		this.callback = callback;
	}
}
