package app.route.callback;

/**
 * Hands the start and end times to the owner's traffic listener, on whichever executor runs this
 * task.
 */
public final class DispatchTimeRunnable implements Runnable {
    public final EventTarget owner;
    public final long startTime;
    public final long endTime;

    public DispatchTimeRunnable(EventTarget owner, long startTime, long endTime) {
        this.owner = owner;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void run() {
        this.owner.listener.onProgress(this.startTime, this.endTime);
    }
}
