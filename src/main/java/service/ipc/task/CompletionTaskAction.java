/*
 * A Continuation that reports a task's outcome to a ConnectListener. A fault goes to onError as a
 * VpnException and is rethrown so the chain stays faulted; otherwise complete() is called and null
 * is returned.
 */
package service.ipc.task;

import app.vpn.callback.ConnectListener;
import vpn.exceptions.VpnException;
import bolts.Task;
import bolts.Continuation;

public final class CompletionTaskAction implements Continuation {

	public final ConnectListener listener;

	public CompletionTaskAction(final ConnectListener listener) {
		this.listener = listener;
	}

	@Override
	public Object then(final Task task) throws Exception {
		if (task.isFaulted()) {
			listener.onError(VpnException.cast(task.getError()));
			throw task.getError();
		}

		// A cancelled task is not faulted, so it also reaches complete().
		listener.complete();

		return null;
	}

}
