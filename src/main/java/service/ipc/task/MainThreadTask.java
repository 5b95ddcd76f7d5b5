/*
 * A Runnable base that performs the native call and posts the outcome to a ConnectListener through
 * a Handler on the main looper. It casts itself to HydraProxyTask and requires that task's
 * proxyService to be non-null first. Any Exception from the cast, the check or the native call is
 * posted as an ExceptionDelivery instead of complete.
 */
package service.ipc.task;

import android.os.Handler;
import android.os.Looper;

import com.anchorfree.hdr.AFHydra;
import com.anchorfree.vpnsdk.transporthydra.proxyservice.HydraProxyService;

import app.vpn.callback.ConnectListener;
import service.ipc.proxy.task.HydraProxyTask;

import java.util.Objects;

public abstract class MainThreadTask implements Runnable {

	/**
	 * Bound to the main looper when the task is built, so every post runs on the main thread
	 * whichever thread calls run.
	 */
	public final Handler handler = new Handler(
			Looper.getMainLooper()
	);
	public final ConnectListener listener;

	public MainThreadTask(final ConnectListener listener) {
		this.listener = listener;
	}

	// Runs the native call and reports success or failure to the listener on the main thread
	@Override
	public void run() {
		try {
			HydraProxyService proxyService = ((HydraProxyTask) this).proxyService;
			Objects.requireNonNull(proxyService);
			AFHydra.NativeB();
			handler.post(listener::complete);
		} catch (Exception e) {
			handler.post(new ExceptionDelivery(this, e));
		}
	}
}
