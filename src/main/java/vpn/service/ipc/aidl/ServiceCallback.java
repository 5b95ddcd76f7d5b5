/*
 * Delivers the one-time answer to a start, stop or update from the service back to the client that
 * asked, over Binder. The client passes a Stub subclass as the callback argument of IVpnService.
 * The service side gets a Proxy for it from asInterface and calls onComplete or onError.
 * onTransact then unpacks those calls and runs them in the client's process.
 */
package vpn.service.ipc.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback through which the service answers one start, stop or update: onComplete, or
 * onError with the error.
 */
public interface ServiceCallback extends app.route.callback.ServiceCallback {
    String DESCRIPTOR = "vpn.service.ipc.aidl.ServiceCallback";
    /**
     * onComplete is FIRST_CALL_TRANSACTION and onError the next code; both sides must agree on
     * these and on DESCRIPTOR.
     */
    int TRANSACTION_onComplete = IBinder.FIRST_CALL_TRANSACTION;
    int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 1;

    void onComplete() throws RemoteException;

    void onError(ErrorInfo error) throws RemoteException;

    abstract class Stub extends Binder implements ServiceCallback {

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the Stub itself when client and service share a process, so the answer is a
         * direct call; otherwise a new Proxy wraps the binder.
         */
        public static ServiceCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ServiceCallback) {
                return (ServiceCallback) local;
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
                case TRANSACTION_onComplete:
                    data.enforceInterface(DESCRIPTOR);
                    onComplete();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onError:
                    data.enforceInterface(DESCRIPTOR);
                    // A flag of 0 means onError was sent a null ErrorInfo; 1 means the serialized
                    // exception follows.
                    ErrorInfo error = data.readInt() != 0 ? ErrorInfo.CREATOR.createFromParcel(data) : null;
                    onError(error);
                    reply.writeNoException();
                    return true;
                default:
                    // Any other code goes to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements ServiceCallback {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onComplete() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Two-way call: the calling thread waits until the client's onComplete has
                    // returned.
                    remote.transact(TRANSACTION_onComplete, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onError(ErrorInfo error) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Same flag scheme as IVpnService.Stub.writeParcelable, written inline: 0 for
                    // null, else 1 followed by the ErrorInfo's serialized exception.
                    if (error != null) {
                        data.writeInt(1);
                        error.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The reply holds only the exception marker, which readException reads next.
                    remote.transact(TRANSACTION_onError, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
