package service.ipc.remote;

import android.os.IBinder;

/**
 * The VPN control service's binder interface (vpn.service.ipc.aidl.IVpnService) under the name
 * the service binding uses.
 */
public interface IVpnService extends vpn.service.ipc.aidl.IVpnService {

    abstract class Stub extends vpn.service.ipc.aidl.IVpnService.Stub implements IVpnService {

        public static class Proxy extends vpn.service.ipc.aidl.IVpnService.Stub.Proxy implements IVpnService {

            public Proxy(IBinder remote) {
                super(remote);
            }
        }
    }
}
