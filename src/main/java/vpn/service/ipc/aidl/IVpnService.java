/*
 * Lets a client drive the VPN control service over Binder, whether the service runs in the
 * client's process or another one. A client gets an IVpnService from Stub.asInterface. For a
 * remote binder this is a Proxy, which writes each call's arguments into a Parcel, sends them
 * under a transaction code and reads the reply. On the service side, a Stub subclass unpacks the
 * same Parcel in onTransact and calls its own implementation. Both sides share DESCRIPTOR, the
 * code numbers and the order of fields inside each Parcel, so any change must be made to Proxy and
 * onTransact together.
 */
package vpn.service.ipc.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import app.route.callback.ConnectionState;
import app.route.callback.RemoteMessageListener;
import app.route.callback.RemoteParcelListener;
import app.route.callback.RemoteTrafficListener;
import app.route.callback.RemoteVpnStateListener;
import app.route.callback.TrafficStats;
import service.ipc.client.Status;
import vpn.service.ipc.aidl.config.VpnConfig;

/**
 * Binder interface of the VPN control service: state, status and byte counters; start, stop and
 * update of the VPN, each answered through a ServiceCallback; and the client's four remote
 * listeners (state, traffic, messages, parcels), set on bind and cleared on unbind.
 */
public interface IVpnService extends IInterface {
    /**
     * Interface token written first into every request and checked by enforceInterface; client and
     * service must hold the same string, or every call except INTERFACE_TRANSACTION throws on the
     * service side.
     */
    String DESCRIPTOR = "com.anchorfree.vpnsdk.vpnservice.IVpnControlService";
    /**
     * Codes count up from FIRST_CALL_TRANSACTION, which is 1, so getState is 1 and
     * clearParcelListener is 15; the code alone selects the case in onTransact, so renumbering one
     * sends a client's call to a different method.
     */
    int TRANSACTION_getState = IBinder.FIRST_CALL_TRANSACTION + 0;
    int TRANSACTION_getStatus = IBinder.FIRST_CALL_TRANSACTION + 1;
    int TRANSACTION_getTrafficStats = IBinder.FIRST_CALL_TRANSACTION + 2;
    int TRANSACTION_reset = IBinder.FIRST_CALL_TRANSACTION + 3;
    int TRANSACTION_startVpn = IBinder.FIRST_CALL_TRANSACTION + 4;
    int TRANSACTION_stopVpn = IBinder.FIRST_CALL_TRANSACTION + 5;
    int TRANSACTION_updateConfig = IBinder.FIRST_CALL_TRANSACTION + 6;
    int TRANSACTION_setStateListener = IBinder.FIRST_CALL_TRANSACTION + 7;
    int TRANSACTION_setTrafficListener = IBinder.FIRST_CALL_TRANSACTION + 8;
    int TRANSACTION_setMessageListener = IBinder.FIRST_CALL_TRANSACTION + 9;
    int TRANSACTION_setParcelListener = IBinder.FIRST_CALL_TRANSACTION + 10;
    int TRANSACTION_clearStateListener = IBinder.FIRST_CALL_TRANSACTION + 11;
    int TRANSACTION_clearTrafficListener = IBinder.FIRST_CALL_TRANSACTION + 12;
    int TRANSACTION_clearMessageListener = IBinder.FIRST_CALL_TRANSACTION + 13;
    int TRANSACTION_clearParcelListener = IBinder.FIRST_CALL_TRANSACTION + 14;

    /**
     * Each getter may return null: the reply then holds only the exception marker and a 0 presence
     * flag, and the Proxy gives back null.
     */
    ConnectionState getState() throws RemoteException;
    Status getStatus() throws RemoteException;
    TrafficStats getTrafficStats() throws RemoteException;
    void reset() throws RemoteException;
    /**
     * The reply carries nothing but the exception marker; the result of the start reaches the
     * client later through callback, and a null callback is sent as a null binder and arrives as
     * null.
     */
    void startVpn(String virtualLocation, String reason, VpnConfig config, Bundle extras, ServiceCallback callback) throws RemoteException;
    void stopVpn(String reason, ServiceCallback callback) throws RemoteException;
    void updateConfig(String virtualLocation, String reason, Bundle extras, ServiceCallback callback) throws RemoteException;
    /**
     * Each set call hands over a listener binder the service can call back into; the matching
     * clear call sends that listener's binder again.
     */
    void setStateListener(RemoteVpnStateListener listener) throws RemoteException;
    void setTrafficListener(RemoteTrafficListener listener) throws RemoteException;
    void setMessageListener(RemoteMessageListener listener) throws RemoteException;
    void setParcelListener(RemoteParcelListener listener) throws RemoteException;
    void clearStateListener(RemoteVpnStateListener listener) throws RemoteException;
    void clearTrafficListener(RemoteTrafficListener listener) throws RemoteException;
    void clearMessageListener(RemoteMessageListener listener) throws RemoteException;
    void clearParcelListener(RemoteParcelListener listener) throws RemoteException;

    /**
     * The session's information, as InfoQueryTask asks for it. The binder has no transaction for
     * it, so it is not supported.
     */
    default Object getSessionInfo() throws RemoteException {
        // Proxy does not override this, so on a remote service the call throws at once and no
        // transaction is sent.
        throw new UnsupportedOperationException();
    }

    /**
     * Base the service extends: it registers itself under DESCRIPTOR and turns incoming
     * transactions into calls on the abstract methods the subclass implements.
     */
    abstract class Stub extends Binder implements IVpnService {

        public Stub() {
            // Registering the interface lets queryLocalInterface on this binder return the Stub
            // itself, which asInterface relies on to skip parceling inside one process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IVpnService asInterface(IBinder binder) {
            // A null binder gives null rather than a Proxy, so callers must check the result.
            if (binder == null) {
                return null;
            }
            // In the service's own process this finds the Stub attached in the constructor and
            // returns it, so calls run directly on the caller's thread with no Parcel; from
            // another process it is null and a Proxy is built.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IVpnService) {
                return (IVpnService) local;
            }
            return new Proxy(binder);
        }

        /**
         * A null value is written as 0; any other as 1 followed by the parcelable.
         */
        static void writeParcelable(Parcel parcel, Parcelable value) {
            // Example: a null config writes just 0, while a present one writes 1 followed by the
            // config's own fields; the reader checks that int before it calls CREATOR.
            if (value == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                value.writeToParcel(parcel, 0);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Runs in the service's process for every call that comes in through a Proxy; the code
         * picks the case, and each case reads the arguments in exactly the order the matching
         * Proxy method wrote them.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's query for the interface name; no token is checked for
                // this code.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getState: {
                    // Reads the token the Proxy wrote first and throws if it is not DESCRIPTOR;
                    // this also moves the read position past the token to the arguments.
                    data.enforceInterface(DESCRIPTOR);
                    ConnectionState result = getState();
                    // The exception marker must come before the result, because the Proxy calls
                    // readException first and only then reads the presence flag and the
                    // parcelable.
                    reply.writeNoException();
                    writeParcelable(reply, result);
                    return true;
                }
                case TRANSACTION_getStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    Status result = getStatus();
                    reply.writeNoException();
                    writeParcelable(reply, result);
                    return true;
                }
                case TRANSACTION_getTrafficStats: {
                    data.enforceInterface(DESCRIPTOR);
                    TrafficStats result = getTrafficStats();
                    reply.writeNoException();
                    writeParcelable(reply, result);
                    return true;
                }
                case TRANSACTION_reset: {
                    data.enforceInterface(DESCRIPTOR);
                    // reset takes no arguments and returns nothing, so the reply holds only the
                    // exception marker.
                    reset();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startVpn: {
                    data.enforceInterface(DESCRIPTOR);
                    // Read order is location, reason, config flag and config, extras flag and
                    // extras, then the callback binder, mirroring the Proxy; e.g. with a null
                    // config and some extras the Parcel holds the two strings, 0, 1, the bundle,
                    // then the binder.
                    String virtualLocation = data.readString();
                    String reason = data.readString();
                    VpnConfig config = data.readInt() != 0 ? VpnConfig.CREATOR.createFromParcel(data) : null;
                    Bundle extras = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    // For a callback from another process this builds a new ServiceCallback Proxy
                    // on every transaction, so two calls never share one callback object even when
                    // the client passed the same one; a null binder gives a null callback.
                    ServiceCallback callback = ServiceCallback.Stub.asInterface(data.readStrongBinder());
                    // The Proxy waits for this reply because it transacts without the one-way
                    // flag, so the client stays blocked until startVpn here returns.
                    startVpn(virtualLocation, reason, config, extras, callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopVpn: {
                    data.enforceInterface(DESCRIPTOR);
                    // stopVpn carries only the reason and the callback binder, in that order.
                    String reason = data.readString();
                    ServiceCallback callback = ServiceCallback.Stub.asInterface(data.readStrongBinder());
                    stopVpn(reason, callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateConfig: {
                    data.enforceInterface(DESCRIPTOR);
                    String virtualLocation = data.readString();
                    String reason = data.readString();
                    // updateConfig reads the same fields as startVpn except the config: location,
                    // reason, optional extras, callback.
                    Bundle extras = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    ServiceCallback callback = ServiceCallback.Stub.asInterface(data.readStrongBinder());
                    updateConfig(virtualLocation, reason, extras, callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setStateListener: {
                    data.enforceInterface(DESCRIPTOR);
                    // A null binder gives a null listener, which is passed to the implementation
                    // as it is.
                    RemoteVpnStateListener listener = RemoteVpnStateListener.Stub.asInterface(data.readStrongBinder());
                    setStateListener(listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setTrafficListener: {
                    data.enforceInterface(DESCRIPTOR);
                    RemoteTrafficListener listener = RemoteTrafficListener.Stub.asInterface(data.readStrongBinder());
                    setTrafficListener(listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setMessageListener: {
                    data.enforceInterface(DESCRIPTOR);
                    RemoteMessageListener listener = RemoteMessageListener.Stub.asInterface(data.readStrongBinder());
                    setMessageListener(listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setParcelListener: {
                    data.enforceInterface(DESCRIPTOR);
                    RemoteParcelListener listener = RemoteParcelListener.Stub.asInterface(data.readStrongBinder());
                    setParcelListener(listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_clearStateListener: {
                    data.enforceInterface(DESCRIPTOR);
                    // Clearing reads the listener exactly as setting does; the binder is the same
                    // one only when the client passes the same listener object it set.
                    RemoteVpnStateListener listener = RemoteVpnStateListener.Stub.asInterface(data.readStrongBinder());
                    clearStateListener(listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_clearTrafficListener: {
                    data.enforceInterface(DESCRIPTOR);
                    RemoteTrafficListener listener = RemoteTrafficListener.Stub.asInterface(data.readStrongBinder());
                    clearTrafficListener(listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_clearMessageListener: {
                    data.enforceInterface(DESCRIPTOR);
                    RemoteMessageListener listener = RemoteMessageListener.Stub.asInterface(data.readStrongBinder());
                    clearMessageListener(listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_clearParcelListener: {
                    data.enforceInterface(DESCRIPTOR);
                    RemoteParcelListener listener = RemoteParcelListener.Stub.asInterface(data.readStrongBinder());
                    clearParcelListener(listener);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Any other code goes to Binder's default handling, which serves the
                    // framework's own codes and otherwise returns false.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements IVpnService {
            public final IBinder remote;

            /**
             * remote is the service's binder and the Proxy's only state; asBinder hands it back.
             */
            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public ConnectionState getState() throws RemoteException {
                // Both Parcels come from the framework's pool and are returned to it in finally,
                // even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes this a two-way call: the thread waits until the service has
                    // written the reply.
                    remote.transact(TRANSACTION_getState, data, reply, 0);
                    // Reads the marker onTransact wrote first and rethrows any exception recorded
                    // on the service side in its place, before any result is read.
                    reply.readException();
                    // The presence flag written by writeParcelable decides between null and
                    // rebuilding the state through its CREATOR.
                    return reply.readInt() != 0 ? ConnectionState.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Status getStatus() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getStatus, data, reply, 0);
                    reply.readException();
                    // Same layout as getState: marker, flag, then the Status when the flag is 1.
                    return reply.readInt() != 0 ? Status.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public TrafficStats getTrafficStats() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getTrafficStats, data, reply, 0);
                    reply.readException();
                    // Same layout again, this time for the byte counters.
                    return reply.readInt() != 0 ? TrafficStats.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void reset() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_reset, data, reply, 0);
                    // Nothing follows the marker, so only an error can be read back.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void startVpn(String virtualLocation, String reason, VpnConfig config, Bundle extras, ServiceCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Field order must match the reads in onTransact's startVpn case: location,
                    // reason, config, extras, callback.
                    data.writeString(virtualLocation);
                    data.writeString(reason);
                    // writeParcelable adds the 0 or 1 flag, so a null config or null extras travel
                    // as a single int.
                    writeParcelable(data, config);
                    writeParcelable(data, extras);
                    // Only the callback's binder crosses; the service reaches onComplete or
                    // onError through it.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_startVpn, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stopVpn(String reason, ServiceCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Reason first, then the callback binder, matching the stopVpn case.
                    data.writeString(reason);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_stopVpn, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void updateConfig(String virtualLocation, String reason, Bundle extras, ServiceCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(virtualLocation);
                    data.writeString(reason);
                    // No config is sent here, unlike startVpn; the extras still carry their
                    // presence flag.
                    writeParcelable(data, extras);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_updateConfig, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setStateListener(RemoteVpnStateListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is sent as a null binder, which onTransact turns back into a
                    // null listener.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_setStateListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setTrafficListener(RemoteTrafficListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Same layout as setStateListener: token, then the listener's binder.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_setTrafficListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setMessageListener(RemoteMessageListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Same layout; only the transaction code tells the service which kind of
                    // listener this is.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_setMessageListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setParcelListener(RemoteParcelListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Same layout for the parcel listener.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_setParcelListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void clearStateListener(RemoteVpnStateListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Same layout as setStateListener; only the transaction code differs, so the
                    // code alone tells the service to clear rather than set.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_clearStateListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void clearTrafficListener(RemoteTrafficListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Same layout, under the traffic listener's clear code.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_clearTrafficListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void clearMessageListener(RemoteMessageListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Same layout, under the message listener's clear code.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_clearMessageListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void clearParcelListener(RemoteParcelListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Same layout, under the parcel listener's clear code.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_clearParcelListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
