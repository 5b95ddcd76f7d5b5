package service.ipc.task;

import app.vpn.callback.ResultCallback;
import vpn.exceptions.Converter;
import service.tasks.Message;
import service.tasks.ResultConverter;

public final class ForwardingTaskAction implements ResultConverter {

	public final ResultCallback listener;

	public ForwardingTaskAction(final ResultCallback listener) {
		this.listener = listener;
	}

	/**
	 * A stored error, or one thrown by onSuccess, is passed to onError and rethrown so the task
	 * fails too; a null result is forwarded unchanged.
	 */
	@Override
	public Object convertResult(final Message message) throws Exception {
		try {
			if (message.hasError()) {
				throw message.getError();
			}
			listener.onSuccess(message.getResult());
		} catch (Throwable t) {
			listener.onError(Converter.cast(t));
			throw t;
		}

		return message.getResult();
	}

}
