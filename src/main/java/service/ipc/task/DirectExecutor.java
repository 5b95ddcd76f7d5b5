/*
 * Runs each command synchronously on the calling thread, before execute returns.
 */
package service.ipc.task;

import java.util.concurrent.Executor;

public class DirectExecutor implements Executor {

    @Override // java.util.concurrent.Executor
    public void execute(Runnable command) {
        command.run();
    }
}
