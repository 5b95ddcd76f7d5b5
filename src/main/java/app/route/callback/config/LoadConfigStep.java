/*
 * Reloads the config with force set and ignores the previous task; run after a reset, so a default
 * that still fails to apply throws instead of resetting again.
 */
package app.route.callback.config;

import bolts.Task;
import bolts.Continuation;

public final class LoadConfigStep implements Continuation {

    public final VpnConfigController controller;
    public final VpnConfigListener listener;

    public LoadConfigStep(VpnConfigController controller, VpnConfigListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public final Object then(Task task) {
        return controller.loadConfig(listener, true);
    }
}
