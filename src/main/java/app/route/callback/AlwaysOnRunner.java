/*
 * Loads the saved start parameters through the service's start-parameter store and, if loading
 * succeeds, passes them to an AlwaysOnStartHandler built for the same service.
 */
package app.route.callback;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import java.util.concurrent.Executor;

import bolts.Task;

public final class AlwaysOnRunner implements Runnable {
    public final AFVpnService service;

    public AlwaysOnRunner(AFVpnService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        AFVpnService service = this.service;
        // Task.call without an executor runs the loader on the Bolts background executor, not on
        // the thread that runs this Runnable.
        Task task = Task.call(service.startParamsStore::loadStartParams);
        AlwaysOnStartHandler handler = new AlwaysOnStartHandler(service);

        // The handler runs only once the arguments have loaded without error.
        task.onSuccess(handler);
    }
}
