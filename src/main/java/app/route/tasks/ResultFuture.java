package app.route.tasks;

import bolts.Task;
import bolts.TaskCompletionSource;

/**
 * The result a VPN start is bound to before its commands go out (RouteController.bindResult);
 * getValue() is the task that completes with it.
 */
public class ResultFuture<T> extends TaskCompletionSource<T> {
    /**
     * The same task as getTask(); completing this source completes it for every holder.
     */
    public Task<T> getValue() {
        return getTask();
    }
}
