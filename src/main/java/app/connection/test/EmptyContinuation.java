/*
 * Stateless continuation that ignores the finished task and yields null, so one shared instance
 * serves every caller.
 */
package app.connection.test;

public final class EmptyContinuation implements bolts.Continuation {
    public static final EmptyContinuation instance = new EmptyContinuation();

    @Override
    public final Object then(bolts.Task message) {
        return null;
    }
}
