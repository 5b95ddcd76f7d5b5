/*
 * Defines a Binder IPC contract for starting tasks in a service. A client wraps the service binder
 * in ServiceProxy, which writes the arguments into a Parcel and transacts. On the service side,
 * ServiceStub reads them back in the same order and dispatches them. For plain start and stop
 * requests the stub expects to be a ServiceImpl: starts are queued on its executor, and stopped
 * ids are removed from its task collection under a lock. Callbacks travel as binders and become
 * ResultCallback objects again on arrival.
 */
package app.ipc;

import app.client.remote.ServiceImpl;
import app.client.remote.StartTaskRunnable;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteService extends IInterface {

    public void startTask(String method, String param) throws RemoteException;
    public void startWithCallback(String method, Bundle args, String param, String auth, int status, ResultCallback callback) throws RemoteException;

    public abstract class ServiceStub extends Binder implements RemoteService {

        /**
         * Both sides write or check this token, and enforceInterface throws when an incoming token
         * differs.
         */
        private static final String DESCRIPTOR = "com.northghost.ucr.IUCRService";
        /**
         * Codes 1 to 3 select cases in onTransact, while 0 has no case and falls to Binder's
         * default handling.
         */
        public static final int NO_OP_CODE = 0;
        public static final int TASK_COMMAND_CODE = 1;
        public static final int STOP_TASK_CODE = 2;
        public static final int TASK_WITH_CALLBACK_CODE = 3;

        public ServiceStub() {
            // Registering the descriptor lets queryLocalInterface return this object directly to
            // callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // The reply is written once the runnable is queued, so the caller does not wait
                // for the task. The runnable receives param before method.
                case TASK_COMMAND_CODE: {
                    data.enforceInterface(DESCRIPTOR);
                    String method = data.readString();
                    String param = data.readString();
                    // This cast throws ClassCastException unless the concrete stub is a
                    // ServiceImpl.
                    ServiceImpl service = (ServiceImpl) this;
                    service.executor.execute(new StartTaskRunnable(service, param, method));
                    reply.writeNoException();
                    return true;
                }
                case STOP_TASK_CODE: {
                    data.enforceInterface(DESCRIPTOR);
                    String msgId = data.readString();
                    ServiceImpl service = (ServiceImpl) this;
                    // Locking the tasks collection serialises this removal with any other block
                    // synchronised on it.
                    synchronized (service.tasks) {
                        service.tasks.remove(msgId);
                    }
                    reply.writeNoException();
                    return true;
                }
                case TASK_WITH_CALLBACK_CODE: {
                    data.enforceInterface(DESCRIPTOR);
                    String method = data.readString();
                    Bundle args = null;
                    // A leading int tells whether a Bundle follows, and zero leaves args null,
                    // matching what ServiceProxy.startWithCallback writes.
                    if (data.readInt() != 0) {
                        args = Bundle.CREATOR.createFromParcel(data);
                    }
                    String param = data.readString();
                    String auth = data.readString();
                    int status = data.readInt();
                    IBinder binder = data.readStrongBinder();
                    ResultCallback callback = null;
                    // A binder from this process resolves to the local ResultCallback, while one
                    // from another process is wrapped in a CallbackProxy. A null binder leaves
                    // callback null.
                    if (binder != null) {
                        IInterface iface = binder.queryLocalInterface(ResultCallback.CallbackStub.DESCRIPTOR);
                        if (iface != null && iface instanceof ResultCallback) {
                            callback = (ResultCallback) iface;
                        } else {
                            callback = new ResultCallback.CallbackStub.CallbackProxy(binder);
                        }
                    }
                    this.startWithCallback(method, args, param, auth, status, callback);
                    reply.writeNoException();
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

        public static class ServiceProxy implements RemoteService {

            public IBinder remote;

            /**
             * Each call below obtains fresh Parcels and recycles them in finally, even when
             * transact or readException throws.
             */
            public ServiceProxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void startTask(String method, String param) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(method);
                    data.writeString(param);
                    // Flag 0 makes this a blocking call, and readException rethrows any exception
                    // the stub reported.
                    remote.transact(TASK_COMMAND_CODE, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void startWithCallback(String method, Bundle args, String param, String auth, int status, ResultCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(method);
                    // Fields are written in exactly the order the TASK_WITH_CALLBACK_CODE case
                    // reads them, so changing one side alone misreads everything after it.
                    if (args != null) {
                        data.writeInt(1);
                        args.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(param);
                    data.writeString(auth);
                    data.writeInt(status);
                    // Only a locally created CallbackStub or null passes this cast, and a
                    // CallbackProxy throws ClassCastException.
                    data.writeStrongBinder((ResultCallback.CallbackStub) callback);
                    remote.transact(TASK_WITH_CALLBACK_CODE, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
