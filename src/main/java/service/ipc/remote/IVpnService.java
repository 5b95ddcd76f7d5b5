package service.ipc.remote;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * The VPN control service's binder interface (vpn.service.ipc.aidl.IVpnService) under the name
 * the service binding uses.
 */
public interface IVpnService extends vpn.service.ipc.aidl.IVpnService {

    /**
     * The service's information, as TaskResultConverter asks for it. The binder has no
     * transaction for it, so it is not supported.
     */
    default Object getInfo() throws RemoteException {
        throw new UnsupportedOperationException();
    }

    abstract class Stub extends vpn.service.ipc.aidl.IVpnService.Stub implements IVpnService {

        public static class Proxy extends vpn.service.ipc.aidl.IVpnService.Stub.Proxy implements IVpnService {

            public Proxy(IBinder remote) {
                super(remote);
            }
        }
    }
}
