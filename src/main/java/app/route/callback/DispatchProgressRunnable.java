package app.route.callback;

/**
 * Hands the traffic totals to the owner's listener, on whichever executor runs this
 * task.
 */
public final class DispatchProgressRunnable implements Runnable {
    public final EventTarget owner;
    public final long received;
    public final long sent;

    public DispatchProgressRunnable(EventTarget owner, long received, long sent) {
        this.owner = owner;
        this.received = received;
        this.sent = sent;
    }

    @Override
    public final void run() {
        // The totals are captured when reported, so a later report does not change the ones this
        // task delivers.
        this.owner.listener.onProgress(this.received, this.sent);
    }
}
