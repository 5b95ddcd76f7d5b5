package ad.view.internal;

/**
 * Requests a garbage collection run.
 */
public class GarbageCollectRunnable implements Runnable
{
    public GarbageCollectRunnable(AdDisplayController controller) {}

    @Override
    public void run() {
        // System.gc() is only a hint; the VM may ignore it.
        System.gc();
    }
}
