package app.route.callback;

import android.os.Bundle;

import java.util.Objects;

import net.calrerel.probe.ConstantValueFunction;

import bolts.CancellationToken;
import bolts.Task;
import bolts.Continuation;

public final class RestoreStateStep implements Continuation {

    public final ProtocolController controller;
    public final Bundle bundle;
    public final CancellationToken cancellationToken;

    @Override
    public final Object then(Task task) {
        // Non-faulted tasks, including cancelled ones, pass through unchanged.
        ProtocolController controller = this.controller;
        Bundle bundle = this.bundle;
        CancellationToken cancellationToken = this.cancellationToken;

        Objects.requireNonNull(controller);

        // on failure, restore and then hand on the original task
        if (task.isFaulted()) {
            ConstantValueFunction callback = new ConstantValueFunction(task);

            // Restore shares the caller's cancellation token. ConstantValueFunction then returns
            // the original failed task, not the restore result.
            return controller.restorer.restore(bundle, cancellationToken)
                    .continueWithTask(callback);
        }

        return task;
    }

    public RestoreStateStep(ProtocolController controller, Bundle bundle, CancellationToken cancellationToken) {
        this.controller = controller;
        this.bundle = bundle;
        this.cancellationToken = cancellationToken;
    }
}
