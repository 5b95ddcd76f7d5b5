package service.ipc.task;

import vpn.exceptions.VpnException;

/**
 * Posted to the main thread by MainThreadTask; the error is wrapped by VpnException.unexpected before
 * it reaches the listener.
 */
public final class ExceptionDelivery implements Runnable {

	public final MainThreadTask task;
	public final Exception error;

	public ExceptionDelivery(final MainThreadTask task, final Exception error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public void run() {
		task.listener.onError(VpnException.unexpected(error));
	}
}
