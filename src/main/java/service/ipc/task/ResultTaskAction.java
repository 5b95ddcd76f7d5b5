/*
 * A Continuation that sends a non-null result to ResultCallback.onSuccess and returns it. A fault,
 * a null result or an exception from onSuccess reaches onError as a VpnException and is then
 * rethrown, which keeps the chain faulted.
 */
package service.ipc.task;

import app.vpn.callback.ResultCallback;
import vpn.exceptions.VpnException;
import bolts.Task;
import bolts.Continuation;

import java.util.Objects;

public final class ResultTaskAction implements Continuation {

	public final ResultCallback listener;

	public ResultTaskAction(final ResultCallback listener) {
		this.listener = listener;
	}

	@Override
	public Object then(final Task task) throws Exception {
		try {
			if (task.isFaulted()) {
				throw task.getError();
			}
			// requireNonNull turns a null result into a NullPointerException. A cancelled task
			// also has a null result, so it ends up in onError here.
			listener.onSuccess(Objects.requireNonNull(task.getResult(), (String) null));
		} catch (Throwable t) {
			listener.onError(VpnException.cast(t));
			throw t;
		}

		return task.getResult();
	}

}
