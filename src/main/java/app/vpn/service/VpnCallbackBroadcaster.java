/*
 * Sends service events to remote listeners kept in RemoteCallbackLists, one list per kind of
 * event. Each broadcast method walks its list between beginBroadcast and finishBroadcast and is
 * synchronized, since a RemoteCallbackList allows only one broadcast in progress at a time.
 * Traffic updates are also stored in the shared SessionState.
 */
package app.vpn.service;

import service.ipc.task.Logger;
import vpn.exceptions.VpnException;
import app.route.callback.ConnectionState;
import app.route.callback.ExceptionWrapper;
import app.route.callback.RemoteMessageListener;
import app.route.callback.RemoteTrafficListener;
import app.route.callback.RemoteExceptionListener;
import app.route.callback.RemoteStateListener;
import app.route.callback.TrafficStats;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

public class VpnCallbackBroadcaster {

    public final Logger logger;
    public final SessionState session;

    /**
     * Listeners are registered on these lists from outside, and RemoteCallbackList drops entries
     * whose remote process has died.
     */
    public final RemoteCallbackList<RemoteTrafficListener> trafficCallbacks = new RemoteCallbackList<>();
    public final RemoteCallbackList<RemoteStateListener> stateCallbacks = new RemoteCallbackList<>();
    public final RemoteCallbackList<RemoteMessageListener> messageCallbacks = new RemoteCallbackList<>();
    public final RemoteCallbackList<RemoteExceptionListener> exceptionCallbacks = new RemoteCallbackList<>();
    /**
     * The traffic and state lists under the names the unregister runnables use.
     */
    public final RemoteCallbackList<RemoteTrafficListener> callbacks = trafficCallbacks;
    public final RemoteCallbackList<RemoteStateListener> listeners = stateCallbacks;

    public VpnCallbackBroadcaster(Logger logger, SessionState session) {
        this.logger = logger;
        this.session = session;
    }

    public synchronized void broadcastTraffic(long recv, long sent) {
        // The latest totals are kept in the session even when no listener is registered.
        session.traffic = new TrafficStats(recv, sent);
        final int count = trafficCallbacks.beginBroadcast();
        for (int i = 0; i < count; i++) {
            // A RemoteException from one listener is logged and the loop goes on, so one dead
            // client does not stop delivery to the rest.
            try {
                trafficCallbacks.getBroadcastItem(i).onTrafficUpdate(recv, sent);
            } catch (RemoteException e) {
                logger.error(e, "");
            }
        }
        // finishBroadcast must follow every beginBroadcast, or the next broadcast on this list
        // fails.
        trafficCallbacks.finishBroadcast();
    }

    public synchronized void broadcastError(VpnException error) {
        // Errors go to the state listeners' onError inside an ExceptionWrapper, not to
        // exceptionCallbacks.
        final int count = stateCallbacks.beginBroadcast();
        for (int i = 0; i < count; i++) {
            try {
                // A new wrapper is created for each listener.
                stateCallbacks.getBroadcastItem(i).onError(new ExceptionWrapper(error));
            } catch (RemoteException e) {
                logger.error(e, "");
            }
        }
        stateCallbacks.finishBroadcast();
    }

    public synchronized void broadcastMessage(String message) {
        final int count = messageCallbacks.beginBroadcast();
        for (int i = 0; i < count; i++) {
            try {
                messageCallbacks.getBroadcastItem(i).onMessage(message);
            } catch (RemoteException e) {
                logger.error(e, "");
            }
        }
        messageCallbacks.finishBroadcast();
    }

    public synchronized void broadcastState(ConnectionState state) {
        final int count = stateCallbacks.beginBroadcast();
        for (int i = 0; i < count; i++) {
            try {
                stateCallbacks.getBroadcastItem(i).onStateChanged(state);
            } catch (RemoteException e) {
                logger.error(e, "");
            }
        }
        stateCallbacks.finishBroadcast();
    }
}
