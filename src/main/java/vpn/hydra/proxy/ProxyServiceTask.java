/*
 * A MainThreadTask that keeps the given Hydra proxy service and passes the connect listener to its
 * parent constructor.
 */
package vpn.hydra.proxy;

import app.vpn.callback.ConnectListener;

import com.anchorfree.vpnsdk.transporthydra.proxyservice.HydraProxyService;

import service.ipc.task.MainThreadTask;

public class ProxyServiceTask extends MainThreadTask
{
    public final HydraProxyService proxyService;
    
    public ProxyServiceTask(HydraProxyService service, ConnectListener listener)
    {
        super(listener);
        proxyService = service;
    }
}
