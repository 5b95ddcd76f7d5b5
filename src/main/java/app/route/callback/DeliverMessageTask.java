package app.route.callback;

/**
 * Hands one message to the ExecutingListener's delegate on the executor's thread.
 */
public final class DeliverMessageTask implements Runnable {
    public final ExecutingListener owner;
    public final String message;

    public DeliverMessageTask(ExecutingListener owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        // Runs on the executor's thread, so the delegate is never called on the caller's thread.
        owner.delegate.onMessage(message);
    }
}
