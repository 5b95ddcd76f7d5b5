package app.route.callback;

import android.os.Bundle;

import java.util.Objects;

import app.vpn.tasks.CancellationToken;
import app.vpn.tasks.Message;
import app.vpn.tasks.MessageContinuation;

public final class RestoreStateStep implements MessageContinuation {

    public final ProtocolController controller;
    public final Bundle bundle;
    public final CancellationToken state;

    @Override
    public final Object then(Message message) {
        // Non-faulted tasks, including cancelled ones, pass through unchanged.
        ProtocolController controller = this.controller;
        Bundle bundle = this.bundle;
        CancellationToken state = this.state;

        Objects.requireNonNull(controller);

        // on failure, restore and then hand on the original task
        if (message.isFaulted()) {
            ForwardResultCallback callback = new ForwardResultCallback(message);

            // Restore shares the caller's cancellation token. ForwardResultCallback then returns
            // the original failed task, not the restore result.
            return controller.restorer.restore(bundle, state)
                    .continueWithTask(callback, Message.DEFAULT_EXECUTOR, null);
        }

        return message;
    }

    public RestoreStateStep(ProtocolController controller, Bundle bundle, CancellationToken state) {
        this.controller = controller;
        this.bundle = bundle;
        this.state = state;
    }
}
