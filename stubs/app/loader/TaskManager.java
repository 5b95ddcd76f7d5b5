// Stand-in for the ad SDK's task runner (the SDK is not rebuilt here).
package app.loader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the SDK's tasks one after another on its own background thread.
 */
public class TaskManager {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void submit(Runnable task) {
        executor.execute(task);
    }
}
