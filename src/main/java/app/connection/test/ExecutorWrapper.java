/*
 * Executor that forwards every command to its public delegate. Replacing the delegate redirects
 * all later commands.
 */
package app.connection.test;

import java.util.concurrent.Executor;

public class ExecutorWrapper implements Executor {

    public Executor delegate;

    public ExecutorWrapper(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }
}
