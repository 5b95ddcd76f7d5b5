package service.ipc.client;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcelable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.route.callback.ConnectionState;
import app.route.callback.ErrorInfo;
import app.route.callback.RemoteMessageListener;
import app.route.callback.RemoteParcelListener;
import app.route.callback.RemoteTrafficListener;
import app.route.callback.RemoteVpnStateListener;
import app.vpn.callback.AbstractParcelCallback;
import app.vpn.callback.ResultCallback;
import app.vpn.callback.StateListener;
import app.vpn.callback.TrafficListener;
import bolts.Task;
import bolts.TaskCompletionSource;
import service.ipc.connection.AccessMarker;
import service.ipc.connection.RemoteServiceSource;
import service.ipc.remote.IVpnService;
import service.ipc.task.ResultTaskAction;
import service.ipc.task.Logger;
import vpn.exceptions.ServiceBindFailedException;

/**
 * The client of the VPN service: binds it by intent, hands the bound service to the start, stop,
 * update and state tasks, and passes what the service reports through its four remote listeners
 * on to the state, traffic, parcel and message listeners added here. Remote calls run on
 * workExecutor, results and listeners on executor (callbackExecutor).
 */
public abstract class SessionContext extends ListenerRegistry {
    /**
     * The VPN service class, as the code names it.
     */
    public static final String SERVICE_CLASS = "com.anchorfree.vpnsdk.vpnservice.AFVpnService";
    /**
     * One marker is shared by the config and the source.
     */
    public static final AccessMarker MARKER = new AccessMarker();

    public final Logger logger = new Logger("RemoteVpn");
    public final Context context;
    /**
     * A single thread, so remote calls run one at a time in the order they were submitted.
     */
    public final Executor workExecutor = Executors.newSingleThreadExecutor();
    /**
     * A single thread, so listeners receive state, traffic, parcel and message notifications in
     * the order they arrived.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * This is the same object as executor, so callbacks and notifications share one ordering.
     */
    public final Executor callbackExecutor = executor;

    public final List<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    /**
     * Each of these aliases names the same list as its partner, so adding through either name
     * reaches the same listeners.
     */
    public final List<StateListener> stateCallbacks = stateListeners;
    public final List<TrafficListener> trafficListeners = new CopyOnWriteArrayList<>();
    public final List<TrafficListener> trafficCallbacks = trafficListeners;
    public final List<AbstractParcelCallback> parcelListeners = new CopyOnWriteArrayList<>();
    public final List<AbstractParcelCallback> parcelCallbacks = parcelListeners;

    public final RemoteVpnStateListener.Stub remoteStateListener = new RemoteVpnStateListener.Stub() {
        @Override
        public void onStateChanged(ConnectionState state) {
            // These callbacks arrive on binder threads; setState posts the work to executor, so
            // listeners never run on a binder thread.
            setState(state);
        }

        @Override
        public void onStatusUpdate(ErrorInfo error) {
            // Unlike the other remote callbacks, this one dispatches on the binder thread itself,
            // not through executor.
            new ErrorDispatcher(SessionContext.this, error.cause).run();
        }
    };

    public final RemoteTrafficListener.Stub remoteTrafficListener = new RemoteTrafficListener.Stub() {
        @Override
        public void onTrafficUpdate(long received, long sent) {
            executor.execute(new ByteCountNotifier(SessionContext.this, received, sent));
        }
    };

    public final RemoteMessageListener.Stub remoteMessageListener = new RemoteMessageListener.Stub() {
        @Override
        public void onMessage(String message) {
            executor.execute(new ListenerNotifier(SessionContext.this, message));
        }
    };

    public final RemoteParcelListener.Stub remoteParcelListener = new RemoteParcelListener.Stub() {
        @Override
        public void onParcel(Parcelable parcel) {
            executor.execute(new ParcelableNotifier(SessionContext.this, parcel));
        }
    };

    /**
     * The binding: on connect the listeners are set on the service and its state taken over; on
     * disconnect they are cleared and the state is IDLE.
     */
    public final RemoteServiceSource source;

    @SuppressWarnings("unchecked")
    protected SessionContext(Context context) {
        this.context = context;
        RemoteServiceSource.SourceConfig config = new RemoteServiceSource.SourceConfig(MARKER);
        config.onBind = new ListenerSetupCallback(this);
        config.onUnbind = new ListenerCleanupCallback(this);
        source = new RemoteServiceSource(config, MARKER);
    }

    /**
     * The bound service: the pending or done binding if there is one, else a new bind by intent,
     * failing with ServiceBindFailedException when the service cannot be bound. Never waits.
     */
    public Task<IVpnService> prepare() {
        // serviceHolder and currentConnection are read and written only under this lock, so
        // concurrent callers share a single bind.
        synchronized (source) {
            TaskCompletionSource<IVpnService> holder = source.serviceHolder;
            if (holder != null) {
                return holder.getTask();
            }
            // A connection whose service went away is still bound; it is released before binding
            // anew.
            if (source.currentConnection != null) {
                context.unbindService(source.currentConnection);
            }
            holder = new TaskCompletionSource<>();
            RemoteServiceSource.ServiceConnectionImpl connection = source.new ServiceConnectionImpl(MARKER);
            // Recorded before binding, so a failed bind can be rolled back below while still under
            // the lock.
            source.serviceHolder = holder;
            source.currentConnection = connection;
            Intent intent = new Intent().setClassName(context, SERVICE_CLASS);
            // When bindService returns false, both fields are cleared so the next call binds
            // again, and this call's task fails.
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                source.serviceHolder = null;
                source.currentConnection = null;
                holder.setError(new ServiceBindFailedException());
            }
            return holder.getTask();
        }
    }

    public Task<IVpnService> newTaskChain() {
        return prepare();
    }

    /**
     * Unlinks the recipient from the service binder and releases the binding; the next call binds
     * anew.
     */
    public void unbind(IBinder binder, IBinder.DeathRecipient recipient) {
        // Done outside the lock, which guards only the binding fields.
        binder.unlinkToDeath(recipient, 0);
        synchronized (source) {
            if (source.currentConnection != null) {
                context.unbindService(source.currentConnection);
            }
            // Cleared even when there was no connection, so a finished or failed holder is never
            // handed out again.
            source.currentConnection = null;
            source.serviceHolder = null;
        }
    }

    @Override
    public void unregister(IBinder binder, IBinder.DeathRecipient recipient) {
        unbind(binder, recipient);
    }

    public void setState(ConnectionState state) {
        // Always posted to executor, so listeners hear states in the order setState was called.
        executor.execute(new StateNotifier(this, state));
    }

    /**
     * Asks the service for its state and gives it to the callback on executor.
     */
    @SuppressWarnings("unchecked")
    public void getState(ResultCallback callback) {
        // The query runs on workExecutor only after a successful bind; a bind failure skips it and
        // reaches ResultTaskAction as the error.
        prepare().onSuccess(StateQueryTask.INSTANCE, workExecutor)
                .continueWith(new ResultTaskAction(callback), executor);
    }
}
