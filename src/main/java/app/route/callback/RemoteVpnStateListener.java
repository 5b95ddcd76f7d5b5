/*
 * Defines a binder contract for a remote listener of connection state and errors, with a Stub for
 * the receiving side and a Proxy for the sending side. The Proxy writes an interface token, a
 * presence int and the value into a Parcel and sends it one-way, using code 1 for a state and 2
 * for a status. Stub.onTransact checks the token, reads the value and calls the matching method.
 * The default onError and onState route the general StateListener callbacks onto these two remote
 * methods.
 */
package app.route.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteVpnStateListener extends StateListener {
    void onStatusUpdate(ErrorInfo error) throws RemoteException;

    /**
     * The service's state list reports an error as a status update.
     */
    @Override
    default void onError(ErrorInfo error) throws RemoteException {
        onStatusUpdate(error);
    }

    /**
     * The state told to a listener when it is registered is a state change.
     */
    @Override
    default void onState(ConnectionState state) throws RemoteException {
        onStateChanged(state);
    }

    void onStateChanged(ConnectionState state) throws RemoteException;

    /**
     * Receiving side: subclasses implement onStateChanged and onStatusUpdate, and incoming
     * transactions reach them through onTransact.
     */
    public abstract class Stub extends Binder implements RemoteVpnStateListener {

        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface find it, so
            // asInterface in the same process returns it directly instead of a Proxy.
            this.attachInterface(this, "com.anchorfree.vpnsdk.vpnservice.IRemoteVpnStateListener");
        }

        /**
         * Returns null for a null binder, the local object when one is registered under the
         * descriptor, and otherwise a new Proxy wrapping the binder.
         */
        public static RemoteVpnStateListener asInterface(IBinder binder) {
            RemoteVpnStateListener listener;
            if(binder == null) {
                listener = null;
            }
            else {
                IInterface localInterface = binder.queryLocalInterface("com.anchorfree.vpnsdk.vpnservice.IRemoteVpnStateListener");
                if(!(localInterface instanceof RemoteVpnStateListener)) {
                    return new Proxy(binder);
                }

                listener = ((RemoteVpnStateListener)localInterface);
            }

            return listener;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            ConnectionState state = null;
            boolean handled = true;
            // Codes below 1 go straight to Binder's default handling.
            if(code < 1) {
                return super.onTransact(code, data, reply, flags);
            }

            switch(code) {
                case 1: {
                    data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IRemoteVpnStateListener");
                    // A leading 0 means no value was sent, so onStateChanged receives null.
                    if(data.readInt() != 0) {
                        state = ConnectionState.CREATOR.createFromParcel(data);
                    }

                    this.onStateChanged(state);
                    break;
                }
                case 2: {
                    data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IRemoteVpnStateListener");
                    ErrorInfo error = data.readInt() != 0 ? ErrorInfo.CREATOR.createFromParcel(data) : null;
                    this.onStatusUpdate(error);
                    break;
                }
                // INTERFACE_TRANSACTION: reply with the interface descriptor
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.anchorfree.vpnsdk.vpnservice.IRemoteVpnStateListener");
                    break;
                }
                default: {
                    // Unknown codes fall back to Binder, and its result becomes the return value.
                    handled = super.onTransact(code, data, reply, flags);
                    break;
                }
            }

            return handled;
        }

        public static class Proxy implements RemoteVpnStateListener {

            /**
             * Binder of the receiving side; both methods send their calls through it.
             */
            public IBinder remote;

            public Proxy(IBinder binder) {
                super();
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onStateChanged(ConnectionState state) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.anchorfree.vpnsdk.vpnservice.IRemoteVpnStateListener");
                    if(state == null) {
                        parcel.writeInt(0);
                    }
                    else {
                        parcel.writeInt(1);
                        // The state travels as its enum ordinal after the presence flag.
                        parcel.writeInt(state.ordinal());
                    }

                    // FLAG_ONEWAY: the call does not wait for the receiver, reply is
                    // null, and remote exceptions do not come back here.
                    this.remote.transact(1, parcel, null, FLAG_ONEWAY);
                }
                finally {
                    parcel.recycle();
                }
            }

            @Override
            public void onStatusUpdate(ErrorInfo error) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.anchorfree.vpnsdk.vpnservice.IRemoteVpnStateListener");
                    // The presence flag is always 1, so error must not be null; its cause is
                    // written with Java serialization.
                    parcel.writeInt(1);
                    parcel.writeSerializable(error.cause);

                    // Code 2 matches the Stub's onStatusUpdate case.
                    this.remote.transact(2, parcel, null, FLAG_ONEWAY);
                }
                finally {
                    parcel.recycle();
                }
            }
        }
    }

}
