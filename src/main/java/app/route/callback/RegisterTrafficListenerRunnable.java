/*
 * Registers a traffic listener with the service's callback broadcaster. It then pushes the current
 * session's received and sent counters to that listener straight away, so the listener starts with
 * a value instead of waiting for the next update.
 */
package app.route.callback;

import android.os.RemoteException;

import app.vpn.service.VpnCallbackBroadcaster;

public final class RegisterTrafficListenerRunnable implements Runnable {

    public final SessionBinder session;

    public final TrafficListener callback;

    @Override
    public final void run() {
        SessionBinder session = this.session;
        TrafficListener callback = this.callback;
        final VpnCallbackBroadcaster callbackBroadcaster = session.service.callbackBroadcaster;
        callbackBroadcaster.trafficCallbacks.register(callback);
        // A RemoteException from the remote callback is only logged, and the registration made
        // above stays in place.
        try {
            TrafficStats stats = callbackBroadcaster.session.traffic;
            callback.onTrafficUpdate(stats.received, stats.sent);
        } catch (RemoteException remoteException) {
            callbackBroadcaster.logger.error(remoteException, "");
        }
    }

    public RegisterTrafficListenerRunnable(SessionBinder session, TrafficListener callback) {
        this.session = session;
        this.callback = callback;
    }
}
