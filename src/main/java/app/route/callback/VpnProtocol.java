/*
 * Subclasses supply the name, controller, reset and connect. stop and applyCredentials, which the
 * stop and config-update steps call, fail with UnsupportedOperationException unless overridden.
 * Listeners are called in registration order, on whatever thread calls a notify method.
 */
package app.route.callback;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import vpn.exceptions.VpnException;
import vpn.exceptions.RouteResult;
import net.calrerel.probe.NetworkTest;
import app.vpn.sdk.service.tunnel.TunnelSettings;

/**
 * Base class for a VPN protocol. Optional operations throw {@link UnsupportedOperationException}
 * unless a subclass overrides them. The class also keeps the registered listeners and
 * forwards notifications to them.
 */
public abstract class VpnProtocol {

    /** Registered listeners; copy-on-write so notifications can iterate while listeners change. */
    public List<TransportListener> listeners = new CopyOnWriteArrayList<>();

    public abstract String getName();

    public abstract ProtocolControl getController();

    public abstract void reset();

    public void restoreState(Bundle bundle) {
    }

    /**
     * Protocols report themselves as supported unless a subclass says otherwise.
     */
    public boolean isSupported() {
        return true;
    }

    public int getStatus() {
        throw new UnsupportedOperationException();
    }

    /**
     * Both setProperty and restoreState do nothing by default, so unhandled keys and bundles are
     * silently ignored.
     */
    public void setProperty(String key, String value) {
    }

    public int getConfigValue(String key) {
        throw new UnsupportedOperationException();
    }

    public abstract void connect(TunnelSettings settings, TransportCallback callback)
            throws VpnException;

    public void stop() {
        throw new UnsupportedOperationException();
    }

    public void onProtocolEvent(int event, Bundle extras) {
        throw new UnsupportedOperationException();
    }

    public void applyCredentials(TunnelSettings settings) {
        throw new UnsupportedOperationException();
    }

    public void release() {
    }

    /**
     * Duplicates are not filtered, so adding one listener twice makes it receive each notification
     * twice; removeListener drops only one entry.
     */
    public void addListener(TransportListener l) {
        listeners.add(l);
    }

    public void removeListener(TransportListener l) {
        listeners.remove(l);
    }

    public final void notifyProgress(long received, long sent) {
        // A listener that throws stops delivery to the listeners registered after it.
        for (TransportListener l : listeners) {
            l.onProgress(received, sent);
        }
    }

    public final void notifyExtra(Parcelable extra) {
        for (TransportListener l : listeners) {
            l.onParcelable(extra);
        }
    }

    /**
     * Unlike the other notify methods, this one is not final, so a subclass may change how
     * readiness is announced.
     */
    public void notifyReady() {
        for (TransportListener l : listeners) {
            l.onReady();
        }
    }

    public final void notifyError(RouteResult error) {
        for (TransportListener l : listeners) {
            l.onError(error);
        }
    }

    /** Defaults to no connections. */
    public List<NetworkTest> getConnections() {
        return Collections.emptyList();
    }
}
