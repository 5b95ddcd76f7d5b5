/*
 * A Continuation that forwards a task's outcome to a ResultCallback. On success, onSuccess
 * receives the result, even a null one, and the result is returned.
 */
package service.ipc.task;

import app.vpn.callback.ResultCallback;
import vpn.exceptions.VpnException;
import bolts.Task;
import bolts.Continuation;

public final class ForwardingTaskAction implements Continuation {

	public final ResultCallback listener;

	public ForwardingTaskAction(final ResultCallback listener) {
		this.listener = listener;
	}

	@Override
	public Object then(final Task task) throws Exception {
		// A fault, or an exception thrown by onSuccess itself, reaches onError as a VpnException
		// and is then rethrown, so the continuation's task is faulted.
		try {
			if (task.isFaulted()) {
				throw task.getError();
			}
			listener.onSuccess(task.getResult());
		} catch (Throwable t) {
			listener.onError(VpnException.cast(t));
			throw t;
		}

		return task.getResult();
	}

}
