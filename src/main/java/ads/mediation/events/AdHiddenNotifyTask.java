/*
 * Runnable that reports one fullscreen ad as hidden to the router's MaxAdListener, on whatever
 * thread runs it.
 */
package ads.mediation.events;

public class AdHiddenNotifyTask implements Runnable {
    public final AdEventRouter router;
    public final FullscreenAd ad;

    public AdHiddenNotifyTask(AdEventRouter router, FullscreenAd ad) {
        this.router = router;
        this.ad = ad;
    }

    @Override
    public void run() {
        this.router.adListener.onAdHidden(this.ad);
    }
}
