/*
 * Runnable that enforces a timeout: when run, it cancels the stored scheduled future and then
 * tells the stored callback that time ran out.
 */
package app.vpn.report;

import app.tasks.Callback;

import java.util.concurrent.ScheduledFuture;

public final class CancelableCallbackTask implements Runnable {

    public final ScheduledFuture future;
    public final Callback callback;

    public CancelableCallbackTask(ScheduledFuture future, Callback callback) {
        this.future = future;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ScheduledFuture future = this.future;
        Callback callback = this.callback;

        // Passing true allows the future's work to be interrupted if it is already running.
        future.cancel(true);
        callback.onTimeout();
    }
}
