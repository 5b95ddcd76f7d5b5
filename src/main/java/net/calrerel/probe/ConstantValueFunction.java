package net.calrerel.probe;

import bolts.Continuation;
import bolts.Task;

/**
 * Continuation that ignores its input and always returns the task given at construction.
 */
public final class ConstantValueFunction implements Continuation {
    public final Task task;

    public ConstantValueFunction(Task task) {
        this.task = task;
    }

    @Override
    public final Object then(Task ignored) {
        return task;
    }
}
