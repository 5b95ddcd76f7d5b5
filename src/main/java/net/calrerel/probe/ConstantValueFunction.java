package net.calrerel.probe;

import app.net.tasks.Continuation;
import app.net.tasks.Message;

/**
 * Continuation that ignores its input and always returns the message given at construction.
 */
public final class ConstantValueFunction implements Continuation {
    public final Message task;

    public ConstantValueFunction(Message task) {
        this.task = task;
    }

    @Override
    public final Object apply(Message n) {
        return task;
    }
}
