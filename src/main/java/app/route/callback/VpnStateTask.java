/*
 * Callable that reads the tunnel's current state when run, so the read can be scheduled elsewhere
 * and awaited.
 */
package app.route.callback;

import java.util.concurrent.Callable;

public final class VpnStateTask implements Callable {
    public final VpnService service;

    @Override
    public final Object call() {
        return this.service.tunnel.getState();
    }

    public VpnStateTask(VpnService service) {
        this.service = service;
    }

}
