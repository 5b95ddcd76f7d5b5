package service.ipc.proxy.task;

import app.vpn.callback.ConnectListener;

import com.anchorfree.vpnsdk.transporthydra.proxyservice.HydraProxyService;

import vpn.hydra.proxy.ProxyServiceTask;

/**
 * The hydra proxy task MainThreadTask runs: the native stop, reported to the listener.
 */
public class HydraProxyTask extends ProxyServiceTask {
    /**
     * Adds nothing to ProxyServiceTask; only the type differs.
     */
    public HydraProxyTask(HydraProxyService service, ConnectListener listener) {
        super(service, listener);
    }
}
