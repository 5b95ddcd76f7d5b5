package app.connection.test;

import android.os.Parcelable;

import app.route.callback.ConnectionState;
import app.vpn.callback.AbstractParcelCallback;
import app.vpn.callback.ParcelConsumer;
import app.vpn.callback.StateListener;
import app.vpn.callback.TrafficListener;
import service.ipc.task.Logger;
import vpn.exceptions.VpnException;
import vpn.service.ipc.aidl.ErrorInfo;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * The listeners the SDK core adds to the VPN service client: each passes what the service reports
 * on to every listener the app added, on the given executor.
 */
public final class ListenerAdapters {

    /**
     * Holds only the adapters; never instantiated.
     */
    private ListenerAdapters() {
    }

    /**
     * States and failures go to the app's state listeners; each state is also posted on the bus, in
     * a PayloadParcelable, and each failure in an ErrorEvent.
     */
    public static final class StateAdapter implements StateListener {
        public final List<StateListener> listeners;
        public final SdkEventBus bus;
        public final Logger logger;
        public final Executor executor;

        public StateAdapter(List<StateListener> listeners, SdkEventBus bus, Logger logger, Executor executor) {
            this.listeners = listeners;
            this.bus = bus;
            this.logger = logger;
            this.executor = executor;
        }

        @Override
        public void onStateChanged(final ConnectionState state) {
            logger.debug(null, "onStateChanged %s", state);
            // Posted on the bus at once, on the reporting thread; the app's listeners are reached
            // later, on the executor.
            bus.post(new PayloadParcelable(state));
            // One task per state delivers it to every listener in list order.
            executor.execute(() -> {
                for (StateListener listener : listeners) {
                    // The list is read when the task runs, so a listener added before then is
                    // called as well.
                    listener.onStateChanged(state);
                }
            });
        }

        @Override
        public void onFailure(final VpnException error) {
            logger.debug(null, "onFailure %s", error);
            // Bus listeners get the error wrapped in ErrorEvent, while the app's listeners get the
            // VpnException itself.
            bus.post(new ErrorEvent(new ErrorInfo(error)));
            executor.execute(() -> {
                for (StateListener listener : listeners) {
                    listener.onFailure(error);
                }
            });
        }
    }

    /**
     * Parcels from the service go to the app's parcel listeners.
     */
    public static final class ParcelAdapter extends AbstractParcelCallback<Parcelable> {
        public final List<ParcelConsumer> listeners;
        public final Logger logger;
        public final Executor executor;

        public ParcelAdapter(List<ParcelConsumer> listeners, Logger logger, Executor executor) {
            super(Parcelable.class);
            this.listeners = listeners;
            this.logger = logger;
            this.executor = executor;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void accept(final Parcelable parcel) {
            // Unlike states, parcels are not posted on the bus; they only go to the app's
            // listeners.
            logger.debug(null, "accept %s", parcel);
            executor.execute(() -> {
                for (ParcelConsumer listener : listeners) {
                    listener.accept(parcel);
                }
            });
        }
    }

    /**
     * Traffic counts go to the app's traffic listeners.
     */
    public static final class TrafficAdapter implements TrafficListener {
        public final List<TrafficListener> listeners;
        public final Logger logger;
        public final Executor executor;

        public TrafficAdapter(List<TrafficListener> listeners, Logger logger, Executor executor) {
            this.listeners = listeners;
            this.logger = logger;
            this.executor = executor;
        }

        @Override
        public void onTrafficUpdate(final long bytesIn, final long bytesOut) {
            // Traffic updates are neither logged nor posted on the bus, unlike states and parcels.
            executor.execute(() -> {
                for (TrafficListener listener : listeners) {
                    listener.onTrafficUpdate(bytesIn, bytesOut);
                }
            });
        }
    }
}
