/*
 * Binder channel that carries one text message from the service to a client. Stub is the receiving
 * side: it registers under DESCRIPTOR and turns each incoming transaction into an onMessage call.
 * Proxy is the sending side: it packs the string into a parcel and fires a one-way transaction.
 * Both sides must agree on the descriptor, the transaction code and the field order.
 */
package app.route.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder listener the service hands each message from the VPN server to. Calls are one-way.
 */
public interface RemoteMessageListener extends IInterface {
    /**
     * Stub and Proxy must use the same string, because enforceInterface rejects a parcel that was
     * written with any other token.
     */
    String DESCRIPTOR = "app.route.callback.RemoteMessageListener";
    int TRANSACTION_onMessage = IBinder.FIRST_CALL_TRANSACTION;

    void onMessage(String message) throws RemoteException;

    abstract class Stub extends Binder implements StatusListener {

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder in the same process returns its local object, so
         * calls skip marshalling. Any other binder is wrapped in a Proxy.
         */
        public static RemoteMessageListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof RemoteMessageListener) {
                return (RemoteMessageListener) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // This answers the framework's query for which interface the binder implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onMessage:
                    // enforceInterface throws SecurityException when the token does not match, so
                    // onMessage is never reached with a foreign parcel.
                    data.enforceInterface(DESCRIPTOR);
                    onMessage(data.readString());
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements StatusListener {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onMessage(String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(message);
                    // With FLAG_ONEWAY and no reply parcel, the call returns without waiting, and
                    // the receiver's exceptions never come back to the caller.
                    remote.transact(TRANSACTION_onMessage, data, null, FLAG_ONEWAY);
                } finally {
                    // The parcel goes back to the pool even if transact throws.
                    data.recycle();
                }
            }
        }
    }
}
