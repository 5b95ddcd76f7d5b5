package app.connection.test;

import bolts.Continuation;
import bolts.Task;

/**
 * The tracker host's call on its obtained service once the awaited step is done, told to the
 * listener (ReadyCallback; ReadyCallbackAdapter without a listener). Compile-only: the call itself
 * is not in the tree, so this does nothing.
 */
public final class ServiceCallListenerTask implements Continuation {
    public final DelegateHolder owner;
    public final StatusWaitTask wait;
    public final ReadyListener listener;

    public ServiceCallListenerTask(DelegateHolder owner, StatusWaitTask wait, ReadyListener listener) {
        this.owner = owner;
        this.wait = wait;
        this.listener = listener;
    }

    @Override
    public Object then(Task task) {
        // Returns null whatever the awaited task's outcome, so its error is not passed on.
        return null;
    }
}
