/*
 * Continuation that ignores the finished task and returns the IpChecker's result field as it
 * stands when the continuation runs.
 */
package app.connection.test;

import bolts.Task;
import bolts.Continuation;

public final class ResultGetter implements Continuation {

    public final IpChecker source;

    public ResultGetter(IpChecker source) {
        this.source = source;
    }

    @Override
    public final Object then(Task task) {
        return source.result;
    }
}
