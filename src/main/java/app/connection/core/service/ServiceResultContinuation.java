/*
 * Bolts continuation that takes the bound IVpnService from the previous task and returns the
 * session's byte counters; the stateless shared INSTANCE can be reused in any chain.
 */
package app.connection.core.service;

import app.route.callback.TrafficStats;
import bolts.Continuation;
import bolts.Task;
import vpn.service.ipc.aidl.IVpnService;

/**
 * From the bound VPN service, reads the session's byte counters.
 */
public final class ServiceResultContinuation implements Continuation<IVpnService, TrafficStats> {
    public static final ServiceResultContinuation INSTANCE = new ServiceResultContinuation();

    @Override
    public TrafficStats then(Task<IVpnService> task) throws Exception {
        return task.getResult().getTrafficStats();
    }
}
