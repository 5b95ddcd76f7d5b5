// Stand-in for the ad SDK's start of ad-display tracking (the SDK is not rebuilt here).
package ads.mediation.sdk.events.display;

import ads.mediation.sdk.core.AdSdk;

import android.app.Activity;

/**
 * The SDK's task run once when ad-display tracking starts. What it starts is the SDK's own and
 * unknown here: this stand-in runs as a task and does nothing.
 */
public class DisplayStartTask implements Runnable {
    public DisplayStartTask(Activity activity, AdSdk sdk) {
    }

    @Override
    public void run() {
    }
}
