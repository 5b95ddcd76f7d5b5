/*
 * Tracks the VPN control service bound through an Android ServiceConnection and exposes it through
 * a task source. When the inner connection is the current one and a holder exists, it turns the
 * connected binder into an IVpnService, stores it in serviceHolder and runs the bind listener. On
 * disconnect it runs the unbind listener, cancels the holder and clears it. currentConnection and
 * serviceHolder must be set before events arrive, because both callbacks ignore any other
 * connection instance and do nothing while the holder is null.
 */
package service.ipc.connection;

import app.vpn.callback.NoOpConsumer;
import app.vpn.callback.ThrowingConsumer;
import service.ipc.remote.IVpnService;
import service.ipc.task.Logger;
import bolts.Task;
import bolts.TaskCompletionSource;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

public class RemoteServiceSource {

	public final Logger log = new Logger("RemoteServiceSource");

	public final ThrowingConsumer<IVpnService> onBindListener;
	public final ThrowingConsumer<IVpnService> onUnbindListener;

	/**
	 * Only callbacks from this exact instance are acted on; events from a connection that has been
	 * replaced are dropped.
	 */
	public RemoteServiceSource.ServiceConnectionImpl currentConnection;
	/**
	 * Null before a bind is started and after a disconnect; once connected, its task result is the
	 * live service.
	 */
	public TaskCompletionSource<IVpnService> serviceHolder;

	public RemoteServiceSource(RemoteServiceSource.SourceConfig config, AccessMarker marker) {
		onBindListener = config.onBind;
		onUnbindListener = config.onUnbind;
	}

	public void notifyListener(ThrowingConsumer<IVpnService> listener) {
		// Reads the field once, so the null check and the use below see the same holder.
		final TaskCompletionSource<IVpnService> holder = serviceHolder;
		if (holder == null) {
			return;
		}
		final Task<IVpnService> task = holder.getTask();
		// A pending or cancelled holder gives a null result here, so no listener is called.
		final IVpnService vpnService = task.getResult();
		if (vpnService == null) {
			return;
		}

		try {
			listener.accept(vpnService);
		} catch (Exception e) {
			log.error(e, "");
		}
	}

	public class ServiceConnectionImpl implements ServiceConnection {

		public ServiceConnectionImpl(AccessMarker mark) {

		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			if (currentConnection != this || serviceHolder == null) {
				return;
			}

			// Use the local service object when in-process, otherwise wrap the binder in a proxy
			IVpnService serviceNext;
			if (binder == null) {
				serviceNext = null;
			} else {
				IInterface localInterface = binder.queryLocalInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
				if (localInterface != null && localInterface instanceof IVpnService) {
					serviceNext = (IVpnService) localInterface;
				} else {
					serviceNext = new IVpnService.Stub.Proxy(binder);
				}
			}
			// A pending holder takes this service; once it already holds one, a fresh holder is
			// created for the new service.
			if (!serviceHolder.trySetResult(serviceNext)) {
				serviceHolder = new TaskCompletionSource<>();
				serviceHolder.setResult(serviceNext);
			}
			RemoteServiceSource.this.notifyListener(onBindListener);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			if (currentConnection != this || serviceHolder == null) {
				return;
			}

			// This must run before the field is cleared below, because notifyListener reaches the
			// service only through serviceHolder.
			RemoteServiceSource.this.notifyListener(onUnbindListener);
			// Only a still-pending holder is cancelled; a holder that already holds a service
			// keeps its result.
			serviceHolder.trySetCancelled();
			serviceHolder = null;
		}
	}

	public static final class SourceConfig {
		/**
		 * Unset listeners default to the no-op consumer, so notifyListener can always call them.
		 */
		public ThrowingConsumer<IVpnService> onBind = NoOpConsumer.NO_OP;
		public ThrowingConsumer<IVpnService> onUnbind = NoOpConsumer.NO_OP;

		public SourceConfig(AccessMarker marker) {
		}
	}

}
