/*
 * Runnable that reports plain completion by calling the stored callback's onResult with a null
 * result.
 */
package app.vpn.report;

import app.tasks.Callback;

public final class CallbackNotifyTask implements Runnable {

    public final Callback callback;

    public CallbackNotifyTask(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.onResult(null);
    }
}
