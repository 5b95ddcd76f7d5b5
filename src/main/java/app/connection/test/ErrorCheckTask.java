/*
 * Continuation that rethrows a faulted task's error so the chained task faults too, and otherwise
 * yields TRUE, including for a cancelled task.
 */
package app.connection.test;

import bolts.Task;
import bolts.Continuation;

public final class ErrorCheckTask implements Continuation {

    public static final ErrorCheckTask INSTANCE = new ErrorCheckTask();

    @Override
    public final Object then(Task task) throws Exception {
        if (task.isFaulted()) {
            throw task.getError();
        }
        return Boolean.TRUE;
    }
}
