package app.transport.connect;

import app.core.tasks.Message;
import app.core.tasks.MessageTask;
import app.core.tasks.ResultHolder;

/**
 * Asks the chosen provider to load credentials and returns a message that ConnectCallback
 * completes later.
 */
public final class CredentialsLoadStep implements MessageTask {

    public final SwitchableCredentialsSource source;
    public final ConnectParams params;

    public CredentialsLoadStep(SwitchableCredentialsSource source,
                               ConnectParams params) {
        this.source = source;
        this.params = params;
    }

    @Override
    public final Object run(Message message) {
        Message next;
        // An earlier failure is passed on unchanged, so the provider is never called.
        if (message.isFailed()) {
            next = Message.ofError(message.getError());
        } else {
            // completed by ConnectCallback once the provider has loaded the credentials
            ResultHolder holder = new ResultHolder<>();
            params.provider.load(params.key, params.status, params.bundle,
                    new ConnectCallback(source, params, holder));
            next = holder.message;
        }
        return next;
    }
}
