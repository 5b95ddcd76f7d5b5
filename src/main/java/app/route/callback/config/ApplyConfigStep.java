/*
 * Takes the config fetched by the previous task and hands it to the controller's updateConfig
 * along with the listener and the force flag.
 */
package app.route.callback.config;

import bolts.Task;
import bolts.Continuation;

import com.anchorfree.vpnsdk.vpnservice.config.VpnConfigProvider;

import java.io.IOException;

public final class ApplyConfigStep implements Continuation {

    public final VpnConfigController controller;
    public final VpnConfigListener listener;
    public final boolean force;

    public ApplyConfigStep(VpnConfigController controller, VpnConfigListener listener, boolean force) {
        this.controller = controller;
        this.listener = listener;
        this.force = force;
    }

    @Override
    public final Object then(Task task) throws IOException {
        VpnConfig config = (VpnConfig) task.getResult();
        // Without a stored config the provider's default is used
        controller.updateConfig(listener, config == null ? VpnConfigProvider.getDefaultConfig(controller.context) : config, force);
        // The null result only marks completion, matching the Task<Void> that loadConfig returns.
        return null;
    }
}
