package service.ipc.client;

import vpn.service.ipc.aidl.IVpnService;
import app.vpn.callback.ThrowingConsumer;

import android.os.RemoteException;

// passes the client's remote listeners to the service and takes over its state
public final class ListenerSetupCallback implements ThrowingConsumer {
    public final SessionContext session;

    public ListenerSetupCallback(SessionContext ctx) {
        session = ctx;
    }

    @Override
    public final void accept(Object object) throws RemoteException {
        SessionContext ctx = this.session;
        // Any object other than the service throws ClassCastException before any listener is set.
        IVpnService service = (IVpnService) object;
        service.setStateListener(ctx.remoteStateListener);
        service.setTrafficListener(ctx.remoteTrafficListener);
        service.setMessageListener(ctx.remoteMessageListener);
        service.setParcelListener(ctx.remoteParcelListener);

        // State is read only after the four listeners are set, so it reflects the service with
        // this client's listeners set.
        ctx.setState(service.getState());
    }

}
