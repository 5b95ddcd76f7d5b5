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
 * listeners (A state, B traffic, C messages, D parcels), set on bind and cleared on unbind.
 */
public interface IVpnService extends IInterface {
    String DESCRIPTOR = "com.anchorfree.vpnsdk.vpnservice.IVpnControlService";
    int TRANSACTION_getState = IBinder.FIRST_CALL_TRANSACTION + 0;
    int TRANSACTION_getStatus = IBinder.FIRST_CALL_TRANSACTION + 1;
    int TRANSACTION_getTrafficStats = IBinder.FIRST_CALL_TRANSACTION + 2;
    int TRANSACTION_reset = IBinder.FIRST_CALL_TRANSACTION + 3;
    int TRANSACTION_startVpn = IBinder.FIRST_CALL_TRANSACTION + 4;
    int TRANSACTION_stopVpn = IBinder.FIRST_CALL_TRANSACTION + 5;
    int TRANSACTION_updateConfig = IBinder.FIRST_CALL_TRANSACTION + 6;
    int TRANSACTION_setSettingA = IBinder.FIRST_CALL_TRANSACTION + 7;
    int TRANSACTION_setSettingB = IBinder.FIRST_CALL_TRANSACTION + 8;
    int TRANSACTION_setSettingC = IBinder.FIRST_CALL_TRANSACTION + 9;
    int TRANSACTION_setSettingD = IBinder.FIRST_CALL_TRANSACTION + 10;
    int TRANSACTION_clearSettingA = IBinder.FIRST_CALL_TRANSACTION + 11;
    int TRANSACTION_clearSettingB = IBinder.FIRST_CALL_TRANSACTION + 12;
    int TRANSACTION_clearSettingC = IBinder.FIRST_CALL_TRANSACTION + 13;
    int TRANSACTION_clearSettingD = IBinder.FIRST_CALL_TRANSACTION + 14;

    ConnectionState getState() throws RemoteException;
    Status getStatus() throws RemoteException;
    TrafficStats getTrafficStats() throws RemoteException;
    void reset() throws RemoteException;
    void startVpn(String sessionId, String reason, VpnConfig config, Bundle extras, ServiceCallback callback) throws RemoteException;
    void stopVpn(String reason, ServiceCallback callback) throws RemoteException;
    void updateConfig(String sessionId, String reason, Bundle extras, ServiceCallback callback) throws RemoteException;
    void setSettingA(RemoteVpnStateListener listener) throws RemoteException;
    void setSettingB(RemoteTrafficListener listener) throws RemoteException;
    void setSettingC(RemoteMessageListener listener) throws RemoteException;
    void setSettingD(RemoteParcelListener listener) throws RemoteException;
    void clearSettingA(RemoteVpnStateListener listener) throws RemoteException;
    void clearSettingB(RemoteTrafficListener listener) throws RemoteException;
    void clearSettingC(RemoteMessageListener listener) throws RemoteException;
    void clearSettingD(RemoteParcelListener listener) throws RemoteException;

    /**
     * The session's information, as InfoQueryTask asks for it. The binder has no transaction for
     * it, so it is not supported.
     */
    default Object getSessionInfo() throws RemoteException {
        throw new UnsupportedOperationException();
    }

    abstract class Stub extends Binder implements IVpnService {

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IVpnService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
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

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getState: {
                    data.enforceInterface(DESCRIPTOR);
                    ConnectionState result = getState();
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
                    reset();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startVpn: {
                    data.enforceInterface(DESCRIPTOR);
                    String sessionId = data.readString();
                    String reason = data.readString();
                    VpnConfig config = data.readInt() != 0 ? VpnConfig.CREATOR.createFromParcel(data) : null;
                    Bundle extras = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    ServiceCallback callback = ServiceCallback.Stub.asInterface(data.readStrongBinder());
                    startVpn(sessionId, reason, config, extras, callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopVpn: {
                    data.enforceInterface(DESCRIPTOR);
                    String reason = data.readString();
                    ServiceCallback callback = ServiceCallback.Stub.asInterface(data.readStrongBinder());
                    stopVpn(reason, callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateConfig: {
                    data.enforceInterface(DESCRIPTOR);
                    String sessionId = data.readString();
                    String reason = data.readString();
                    Bundle extras = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    ServiceCallback callback = ServiceCallback.Stub.asInterface(data.readStrongBinder());
                    updateConfig(sessionId, reason, extras, callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setSettingA: {
                    data.enforceInterface(DESCRIPTOR);
                    RemoteVpnStateListener listener = RemoteVpnStateListener.Stub.asInterface(data.readStrongBinder());
                    setSettingA(listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setSettingB: {
                    data.enforceInterface(DESCRIPTOR);
                    RemoteTrafficListener listener = RemoteTrafficListener.Stub.asInterface(data.readStrongBinder());
                    setSettingB(listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setSettingC: {
                    data.enforceInterface(DESCRIPTOR);
                    RemoteMessageListener listener = RemoteMessageListener.Stub.asInterface(data.readStrongBinder());
                    setSettingC(listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setSettingD: {
                    data.enforceInterface(DESCRIPTOR);
                    RemoteParcelListener listener = RemoteParcelListener.Stub.asInterface(data.readStrongBinder());
                    setSettingD(listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_clearSettingA: {
                    data.enforceInterface(DESCRIPTOR);
                    RemoteVpnStateListener listener = RemoteVpnStateListener.Stub.asInterface(data.readStrongBinder());
                    clearSettingA(listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_clearSettingB: {
                    data.enforceInterface(DESCRIPTOR);
                    RemoteTrafficListener listener = RemoteTrafficListener.Stub.asInterface(data.readStrongBinder());
                    clearSettingB(listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_clearSettingC: {
                    data.enforceInterface(DESCRIPTOR);
                    RemoteMessageListener listener = RemoteMessageListener.Stub.asInterface(data.readStrongBinder());
                    clearSettingC(listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_clearSettingD: {
                    data.enforceInterface(DESCRIPTOR);
                    RemoteParcelListener listener = RemoteParcelListener.Stub.asInterface(data.readStrongBinder());
                    clearSettingD(listener);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements IVpnService {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public ConnectionState getState() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getState, data, reply, 0);
                    reply.readException();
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
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void startVpn(String sessionId, String reason, VpnConfig config, Bundle extras, ServiceCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(sessionId);
                    data.writeString(reason);
                    writeParcelable(data, config);
                    writeParcelable(data, extras);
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
            public void updateConfig(String sessionId, String reason, Bundle extras, ServiceCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(sessionId);
                    data.writeString(reason);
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
            public void setSettingA(RemoteVpnStateListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_setSettingA, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setSettingB(RemoteTrafficListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_setSettingB, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setSettingC(RemoteMessageListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_setSettingC, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setSettingD(RemoteParcelListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_setSettingD, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void clearSettingA(RemoteVpnStateListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_clearSettingA, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void clearSettingB(RemoteTrafficListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_clearSettingB, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void clearSettingC(RemoteMessageListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_clearSettingC, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void clearSettingD(RemoteParcelListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_clearSettingD, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
