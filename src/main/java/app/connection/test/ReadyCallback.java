/*
 * A bolts continuation that takes a StatusWaitTask from the previous task's result. It then
 * obtains the owner's service and chains a ServiceCallListenerTask that carries the wait and this
 * ready listener. A null result does nothing, and the continuation always returns null.
 */
package app.connection.test;

import bolts.Continuation;
import bolts.Task;

import java.util.Objects;

public final class ReadyCallback implements Continuation {
    public final DelegateHolder owner;
    public final ReadyListener listener;

    @Override
    public final Object then(Task task) {
        DelegateHolder owner = this.owner;
        ReadyListener listener = this.listener;
        // Throws NullPointerException when the callback was built without an owner, before the
        // task result is read.
        Objects.requireNonNull(owner);
        StatusWaitTask wait = (StatusWaitTask) task.getResult();
        if (wait != null) {
            owner.serviceSource.obtain().continueWith(new ServiceCallListenerTask(owner, wait, listener));
        }

        return null;
    }

    public ReadyCallback(DelegateHolder owner, ReadyListener listener) {
        this.owner = owner;
        this.listener = listener;
    }
}
