package app.connection.test;

import app.connection.tasks.Message;
import app.connection.tasks.TaskContinuation;

/**
 * Ignores the incoming task and returns the checker's current result field.
 */
public final class ResultGetter implements TaskContinuation {

    public final IpChecker source;

    public ResultGetter(IpChecker source) {
        this.source = source;
    }

    @Override
    public final Object execute(Message task) {
        return source.result;
    }
}
