/*
 * Defines the one-method callback that a service uses to hand a Bundle back to its client over
 * Binder. CallbackProxy sends the bundle as a one-way transaction, so the sender neither blocks
 * nor receives a reply. CallbackStub receives it and passes it to the callback held by TaskHolder,
 * the concrete class it expects to be.
 */
package app.ipc;

import app.client.remote.TaskHolder;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback for task results.
 */
public interface ResultCallback extends IInterface {

    /**
     * Delivers a result bundle.
     */
    public void onResult(Bundle result) throws RemoteException;

    public abstract class CallbackStub extends Binder implements ResultCallback {

        /**
         * Must match on both sides, and RemoteService looks up local callbacks by this value.
         */
        public static final String DESCRIPTOR = "com.northghost.ucr.IRemoteCallback";
        public static final int RESULT_TRANSACTION = 1;

        public CallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case RESULT_TRANSACTION: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle result = null;
                    // A zero flag yields a null bundle, though CallbackProxy always writes 1. The
                    // stub must be a TaskHolder, or the cast below throws ClassCastException.
                    if (data.readInt() != 0) {
                        result = Bundle.CREATOR.createFromParcel(data);
                    }
                    ((TaskHolder) this).callback.onResult(result);
                    return true;
                }
                case INTERFACE_TRANSACTION: { // Interface check
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class CallbackProxy implements ResultCallback {

            public IBinder remote;

            public CallbackProxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public void onResult(Bundle result) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(1);
                    // result must not be null, since its writeToParcel is called directly.
                    result.writeToParcel(data, 0);
                    // FLAG_ONEWAY returns at once with no reply parcel, so no exception from the
                    // receiver reaches this caller.
                    remote.transact(RESULT_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
