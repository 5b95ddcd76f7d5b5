/*
 * Callable that returns the service's current status from its status provider, read at the moment
 * call runs.
 */
package app.route.callback;

import java.util.concurrent.Callable;

public final class StatusCallable implements Callable {
    public final ServiceHelper owner;

    @Override
    public final Object call() {
        return owner.vpnService.statusProvider.getStatus();
    }

    public StatusCallable(ServiceHelper owner) {
        this.owner = owner;
    }
}
