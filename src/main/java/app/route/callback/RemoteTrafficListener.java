/*
 * Binder channel that carries the session's received and sent byte totals to a client. Stub
 * receives: it registers under DESCRIPTOR and turns each transaction into onTrafficUpdate. Proxy
 * sends: it writes the two longs and fires a one-way transaction. Both sides rely on the same
 * order of the two longs. Stub and Proxy also count as ProtocolListener, so the service can
 * register and unregister either one.
 */
package app.route.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder listener the service tells the session's byte counters to, received first. Calls are
 * one-way.
 */
public interface RemoteTrafficListener extends IInterface {
    /**
     * Stub and Proxy must share this token, because enforceInterface rejects a parcel written with
     * any other token.
     */
    String DESCRIPTOR = "app.route.callback.RemoteTrafficListener";
    int TRANSACTION_onTrafficUpdate = IBinder.FIRST_CALL_TRANSACTION;

    void onTrafficUpdate(long received, long sent) throws RemoteException;

    abstract class Stub extends Binder implements ProtocolListener {

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null, a binder in the same process gives its local object directly,
         * and any other binder is wrapped in a Proxy.
         */
        public static RemoteTrafficListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof RemoteTrafficListener) {
                return (RemoteTrafficListener) local;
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
                case TRANSACTION_onTrafficUpdate:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates the arguments left to right, so the first long read is
                    // received. Example: a Proxy call with (1500, 300) arrives here as received
                    // 1500 and sent 300.
                    onTrafficUpdate(data.readLong(), data.readLong());
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements ProtocolListener {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onTrafficUpdate(long received, long sent) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // received must be written before sent to match the Stub's reads; swapping
                    // these lines would swap the two totals on the receiving side.
                    data.writeLong(received);
                    data.writeLong(sent);
                    // This is a one-way call, so the service is not held up by a slow or dead
                    // client.
                    remote.transact(TRANSACTION_onTrafficUpdate, data, null, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
