/*
 * Logs a timeout debug message, then reports one fullscreen ad as hidden directly to the router's
 * MaxAdListener.
 */
package ads.mediation.events;

public class HiddenAdTimeoutTask implements Runnable {
    public final AdHiddenTimeoutManager owner;
    public final FullscreenAd ad;

    public HiddenAdTimeoutTask(AdHiddenTimeoutManager owner, FullscreenAd ad) {
        this.owner = owner;
        this.ad = ad;
    }

    /**
     * The owner's listener must be an AdEventRouter, or the cast throws.
     */
    @Override
    public void run() {
        this.owner.logger.debug("AdHiddenCallbackTimeoutManager", "Timing out...");
        ((AdEventRouter) this.owner.listener).adListener.onAdHidden(this.ad);
    }
}
