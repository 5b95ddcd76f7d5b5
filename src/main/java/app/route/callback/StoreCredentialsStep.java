package app.route.callback;

import java.util.Objects;

import app.vpn.sdk.service.tunnel.TunnelSettings;
import app.vpn.tasks.Message;
import app.vpn.tasks.MessageContinuation;
import app.vpn.tasks.ResultHolder;

public final class StoreCredentialsStep implements MessageContinuation {

    public final ProtocolController controller;
    public final ResultHolder holder;

    @Override
    public final Object then(Message message) {
        ProtocolController controller = this.controller;
        ResultHolder holder = this.holder;
        Objects.requireNonNull(controller);

        Object tunnelSettings = message.getResult();
        // A null result throws before the controller or holder is changed.
        Objects.requireNonNull(tunnelSettings, "task must have not null result");

        TunnelSettings settings = (TunnelSettings) tunnelSettings;

        // The controller copy is written before the holder, and the same task is returned so later
        // steps still read the settings.
        controller.credentials = settings;
        controller.logger.debug(null, "Got credentials %s", settings);

        holder.value = settings;
        return message;
    }

    public StoreCredentialsStep(ProtocolController controller, ResultHolder holder) {
        this.controller = controller;
        this.holder = holder;
    }
}
