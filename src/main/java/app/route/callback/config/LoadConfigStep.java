package app.route.callback.config;

import app.task.Message;
import app.task.MessageStep;

public final class LoadConfigStep implements MessageStep {

    public final VpnConfigController controller;
    public final VpnConfigListener listener;

    public LoadConfigStep(VpnConfigController controller, VpnConfigListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public final Object execute(Message message) {
        return controller.loadConfig(listener, true);
    }
}
