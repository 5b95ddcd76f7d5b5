package service.ipc.task;

import app.vpn.callback.ResultCallback;
import vpn.exceptions.Converter;
import service.tasks.Message;
import service.tasks.ResultConverter;

import java.util.Objects;

public final class ResultTaskAction implements ResultConverter {

	public final ResultCallback listener;

	public ResultTaskAction(final ResultCallback listener) {
		this.listener = listener;
	}

	/**
	 * Unlike ForwardingTaskAction, a null result becomes a NullPointerException that goes to
	 * onError and is rethrown.
	 */
	@Override
	public Object convertResult(final Message message) throws Exception {
		try {
			if (message.hasError()) {
				throw message.getError();
			}
			listener.onSuccess(Objects.requireNonNull(message.getResult(), (String) null));
		} catch (Throwable t) {
			listener.onError(Converter.cast(t));
			throw t;
		}

		return message.getResult();
	}

}
