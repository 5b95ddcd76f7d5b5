package service.ipc.remote;

/**
 * The binder callback (vpn.service.ipc.aidl.ServiceCallback) under the name the start and update
 * callbacks extend: CallbackStub hands onComplete to onBinderDied and onError to
 * onResultReceived.
 */
public interface ServiceCallback extends vpn.service.ipc.aidl.ServiceCallback {

    abstract class CallbackStub extends vpn.service.ipc.aidl.ServiceCallback.Stub implements ServiceCallback {

        public abstract void onBinderDied();

        public abstract void onResultReceived(ErrorInfo info);

        /**
         * Final, so subclasses handle completion only through onBinderDied.
         */
        @Override
        public final void onComplete() {
            onBinderDied();
        }

        @Override
        public final void onError(vpn.service.ipc.aidl.ErrorInfo error) {
            // An error that is already of this type is passed on as it is; any other is rebuilt
            // from its error.
            onResultReceived(error instanceof ErrorInfo ? (ErrorInfo) error : new ErrorInfo(error.error));
        }
    }
}
