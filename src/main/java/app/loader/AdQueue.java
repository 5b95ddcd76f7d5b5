/*
 * Keeps ads in a capped first-in, first-out queue that several threads may share; each access
 * holds the same lock, so enqueue's size check and insert happen together.
 */
package app.loader;

import com.applovin.impl.sdk.AppLovinAdBase;

import java.util.LinkedList;
import java.util.Queue;

public class AdQueue {
    public final Queue<AppLovinAdBase> ads = new LinkedList<>();
    public final Object lock = new Object();

    public void enqueue(AppLovinAdBase appLovinAdBase) {
        synchronized (lock) {
            // Checked before adding, so at 25 ads one more is accepted and the queue tops out at
            // 26.
            if (size() <= 25) {
                ads.offer(appLovinAdBase);
            } else {
                Cache.logError("AppLovinSdk", "Maximum queue capacity reached - discarding ad...", null);
            }
        }
    }

    public AppLovinAdBase dequeue() {
        synchronized (lock) {
            return size() == 0 ? null : ads.poll();
        }
    }

    public int size() {
        synchronized (lock) {
            return ads.size();
        }
    }

    /** The number of queued ads (size()). */
    public int getCount() {
        return size();
    }
}
