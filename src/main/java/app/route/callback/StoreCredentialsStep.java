/*
 * Takes the tunnel settings produced by the previous task and stores them as the controller's
 * credentials and in the shared Capture. The same task is passed on unchanged, so the chain keeps
 * its result.
 */
package app.route.callback;

import java.util.Objects;

import app.vpn.sdk.service.tunnel.TunnelSettings;
import bolts.Task;
import bolts.Continuation;
import bolts.Capture;

public final class StoreCredentialsStep implements Continuation {

    public final ProtocolController controller;
    public final Capture holder;

    @Override
    public final Object then(Task task) {
        ProtocolController controller = this.controller;
        Capture holder = this.holder;
        Objects.requireNonNull(controller);

        Object tunnelSettings = task.getResult();
        // A faulted or cancelled task has no result, so it fails here with a NullPointerException
        // instead of being stored.
        Objects.requireNonNull(tunnelSettings, "task must have not null result");

        TunnelSettings settings = (TunnelSettings) tunnelSettings;

        controller.credentials = settings;
        controller.logger.debug(null, "Got credentials %s", settings);

        holder.set(settings);
        return task;
    }

    public StoreCredentialsStep(ProtocolController controller, Capture holder) {
        this.controller = controller;
        this.holder = holder;
    }
}
