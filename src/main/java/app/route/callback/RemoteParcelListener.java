/*
 * Binder channel that carries one Parcelable event from the service to a client. Stub receives: it
 * registers under DESCRIPTOR and unpacks each transaction into onParcel. Proxy sends: it writes
 * the object with its class name and fires a one-way transaction. Stub and Proxy also implement
 * ErrorListener, so either side can be kept in the service's exception list.
 */
package app.route.callback;

import android.os.Parcelable;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder listener the service hands its parcelable events to. Calls are one-way.
 */
public interface RemoteParcelListener extends IInterface {
    /**
     * Stub and Proxy must use the same string, because enforceInterface rejects a parcel that
     * carries any other token.
     */
    String DESCRIPTOR = "app.route.callback.RemoteParcelListener";
    int TRANSACTION_onParcel = IBinder.FIRST_CALL_TRANSACTION;

    void onParcel(Parcelable parcel) throws RemoteException;

    abstract class Stub extends Binder implements ErrorListener, RemoteParcelListener {

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null, a binder in the same process gives its local object with no
         * marshalling, and any other binder is wrapped in a Proxy.
         */
        public static RemoteParcelListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof RemoteParcelListener) {
                return (RemoteParcelListener) local;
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
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onParcel:
                    data.enforceInterface(DESCRIPTOR);
                    // The object is rebuilt with the Stub's class loader, so its class must be
                    // loadable there. A null written by the sender is read back as null.
                    onParcel(data.readParcelable(getClass().getClassLoader()));
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements ErrorListener, RemoteParcelListener {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onParcel(Parcelable parcel) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // writeParcelable stores the class name before the contents, which is what
                    // lets the receiver pick the CREATOR.
                    data.writeParcelable(parcel, 0);
                    // This is a one-way call: the sender does not wait, and receiver failures are
                    // not reported back.
                    remote.transact(TRANSACTION_onParcel, data, null, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
