package service.ipc.task;

import app.vpn.callback.ConnectListener;
import vpn.exceptions.Converter;
import service.tasks.Message;
import service.tasks.ResultConverter;

public final class CompletionTaskAction implements ResultConverter {

	public final ConnectListener listener;

	public CompletionTaskAction(final ConnectListener listener) {
		this.listener = listener;
	}

	/**
	 * Reports the stored error to the listener and rethrows it; on success only complete is called
	 * and the task result is null.
	 */
	@Override
	public Object convertResult(final Message message) throws Exception {
		if (message.hasError()) {
			listener.onError(Converter.cast(message.getError()));
			throw message.getError();
		}

		listener.complete();

		return null;
	}

}
