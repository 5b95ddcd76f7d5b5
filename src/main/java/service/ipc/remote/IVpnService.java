package service.ipc.remote;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * The VPN control service's binder interface (vpn.service.ipc.aidl.IVpnService) under the name
 * the service binding uses.
 */
public interface IVpnService extends vpn.service.ipc.aidl.IVpnService {

    /**
     * The session's information (getSessionInfo) under the name TaskResultConverter asks for it.
     */
    default Object getInfo() throws RemoteException {
        // A default method, so every Stub and Proxy has it without implementing it.
        return getSessionInfo();
    }

    abstract class Stub extends vpn.service.ipc.aidl.IVpnService.Stub implements IVpnService {

        /**
         * Proxy adds only this type, so a remote binder can be used as this interface.
         */
        public static class Proxy extends vpn.service.ipc.aidl.IVpnService.Stub.Proxy implements IVpnService {

            public Proxy(IBinder remote) {
                super(remote);
            }
        }
    }
}
