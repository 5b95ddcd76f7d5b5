package service.ipc.proxy.task;

import app.vpn.callback.ConnectListener;

import com.anchorfree.vpnsdk.transporthydra.proxyservice.HydraProxyService;

import vpn.hydra.proxy.HydraServiceException;

/**
 * The hydra proxy task MainThreadTask runs: the native stop, reported to the listener.
 */
public class HydraProxyTask extends HydraServiceException {
    public HydraProxyTask(HydraProxyService service, ConnectListener listener) {
        super(service, listener);
    }
}
