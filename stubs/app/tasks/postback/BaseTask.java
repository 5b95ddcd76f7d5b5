// Stand-in for the ad SDK's task base (the SDK is not rebuilt here).
package app.tasks.postback;

import app.loader.Cache;
import app.loader.AdSdk;

/**
 * A named task of the SDK. The flag is the SDK's own; this stand-in runs every task alike.
 */
public abstract class BaseTask implements Runnable {
    public final AdSdk sdk;
    private final String name;

    public BaseTask(String name, AdSdk sdk, boolean flag) {
        this.name = name;
        this.sdk = sdk;
    }

    /** Logs message under the task's name. */
    public void logError(String message) {
        Cache.logError(name, message, null);
    }
}
