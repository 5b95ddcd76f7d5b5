/*
 * Does the same chaining as ReadyCallback but with no listener: a non-null StatusWaitTask result
 * obtains the owner's service and runs ServiceCallListenerTask with null as its listener.
 */
package app.connection.test;

import bolts.Continuation;
import bolts.Task;

import java.util.Objects;

public final class ReadyCallbackAdapter implements Continuation {
    public final DelegateHolder owner;

    @Override
    public final Object then(Task task) {
        DelegateHolder owner = this.owner;
        Objects.requireNonNull(owner);
        StatusWaitTask wait = (StatusWaitTask) task.getResult();
        if (wait != null) {
            owner.serviceSource.obtain().continueWith(new ServiceCallListenerTask(owner, wait, null));
        }

        return null;
    }

    public ReadyCallbackAdapter(DelegateHolder owner) {
        this.owner = owner;
    }
}
