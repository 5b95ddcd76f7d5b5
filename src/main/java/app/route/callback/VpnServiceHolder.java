/*
 * Receives the app's IVpnService calls on binder threads and turns each into work on the one
 * AFVpnService. State, status and traffic are read at once, starts and updates go straight to the
 * controller, and stops and listener changes are queued as runnables on AFVpnService.EXECUTOR.
 * Results return to the ServiceCallback through listenerOf or ErrorNotifyStep.
 */
package app.route.callback;

import android.os.Bundle;
import android.os.RemoteException;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import app.vpn.callback.ConnectListener;
import service.ipc.client.Status;
import vpn.exceptions.VpnException;
import vpn.service.ipc.aidl.ServiceCallback;
import vpn.service.ipc.aidl.config.VpnConfig;

/**
 * The VPN service's binder (IVpnService): the app's calls go to the service's controller, and
 * its listeners to the service's broadcaster. Listener changes and stops run on the service's
 * executor, in the order they came.
 */
public class VpnServiceHolder extends SessionBinder {

    public VpnServiceHolder(AFVpnService service) {
        super(service);
    }

    /**
     * Tells the app's callback the outcome of a start or stop.
     */
    public static ConnectListener listenerOf(app.route.callback.ServiceCallback callback) {
        return new ConnectListener() {
            @Override
            public void complete() {
                try {
                    // A RemoteException is rethrown unchecked on whichever thread runs the
                    // listener; the same holds for onError below.
                    callback.onComplete();
                } catch (RemoteException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onError(VpnException error) {
                try {
                    callback.onError(new ErrorInfo(error));
                } catch (RemoteException e) {
                    throw new RuntimeException(e);
                }
            }
        };
    }

    @Override
    public ConnectionState getState() {
        // Computed synchronously on the calling binder thread; unlike stops, reads are not queued.
        return (ConnectionState) new VpnStateTask(this).call();
    }

    @Override
    public Status getStatus() {
        return (Status) new StatusCallable(this).call();
    }

    @Override
    public TrafficStats getTrafficStats() {
        // Hands back the session's traffic field as it is, without a lock.
        return vpnService.sessionState.traffic;
    }

    @Override
    public void reset() {
        VpnProtocol protocol = vpnService.protocol;
        // Before setProtocol has given the service a transport, the call does nothing.
        if (protocol != null) {
            protocol.reset();
        }
    }

    @Override
    public void startVpn(String virtualLocation, String reason, VpnConfig config, Bundle extras, ServiceCallback callback) {
        // Reconnect is false, so this is a fresh start; the controller chains it after any stop
        // still running.
        vpnService.controller.start(virtualLocation, reason, config, extras, listenerOf(callback), false);
    }

    @Override
    public void stopVpn(String reason, ServiceCallback callback) {
        // Runs only after listener changes queued earlier; the runnable gets the callback both raw
        // and wrapped.
        AFVpnService.EXECUTOR.execute(new StopVpnRunnable(this, reason, listenerOf(callback), callback));
    }

    @Override
    public void updateConfig(String virtualLocation, String reason, Bundle extras, ServiceCallback callback) {
        // ErrorNotifyStep gets the update's outcome; it is chained with no executor argument.
        vpnService.controller.update(virtualLocation, reason, extras).continueWith(new ErrorNotifyStep(callback));
    }

    @Override
    public void setStateListener(RemoteVpnStateListener listener) {
        AFVpnService.EXECUTOR.execute(new RegisterStateListenerRunnable(this, listener));
    }

    @Override
    public void setTrafficListener(RemoteTrafficListener listener) {
        // The cast runs on the binder thread, so a listener of another type throws
        // ClassCastException here and nothing is queued; the other casting calls behave the same
        // way.
        AFVpnService.EXECUTOR.execute(new RegisterTrafficListenerRunnable(this, (TrafficListener) listener));
    }

    @Override
    public void setMessageListener(RemoteMessageListener listener) {
        AFVpnService.EXECUTOR.execute(new RegisterStatusListenerRunnable(this, (StatusListener) listener));
    }

    @Override
    public void setParcelListener(RemoteParcelListener listener) {
        AFVpnService.EXECUTOR.execute(new RegisterErrorListenerRunnable(this, (ErrorListener) listener));
    }

    @Override
    public void clearStateListener(RemoteVpnStateListener listener) {
        AFVpnService.EXECUTOR.execute(new UnregisterStateListenerRunnable(this, listener));
    }

    @Override
    public void clearTrafficListener(RemoteTrafficListener listener) {
        AFVpnService.EXECUTOR.execute(new UnregisterTrafficListenerRunnable(this, (ProtocolListener) listener));
    }

    @Override
    public void clearMessageListener(RemoteMessageListener listener) {
        AFVpnService.EXECUTOR.execute(new UnregisterStatusListenerRunnable(this, (StatusListener) listener));
    }

    @Override
    public void clearParcelListener(RemoteParcelListener listener) {
        AFVpnService.EXECUTOR.execute(new UnregisterErrorListenerRunnable(this, (ErrorListener) listener));
    }
}
