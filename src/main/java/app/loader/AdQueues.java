package app.loader;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds a primary and a secondary AdQueue per Category; every map read and write happens under
 * lock, so callers see one consistent pair.
 */
public class AdQueues {
    public final AdSdk config;
    public final Cache cache;
    public final Map<Category, AdQueue> primaryQueues;
    public final Map<Category, AdQueue> secondaryQueues;
    /**
     * Guards both maps. While it is held, the AdQueue calls take their own lock, so the lock order
     * is always AdQueues, then AdQueue.
     */
    public final Object lock;

    public AdQueues(AdSdk config) {
        this.config = config;
        // cache is read from config once; a later change of config.cache is not seen here.
        this.cache = config.cache;
        primaryQueues = new HashMap<>();
        secondaryQueues = new HashMap<>();
        lock = new Object();
        // Pre-filling from Category.getAll() keeps the getters from creating queues later,
        // except for categories that list omits.
        for (Category category : Category.getAll()) {
            primaryQueues.put(category, new AdQueue());
            secondaryQueues.put(category, new AdQueue());
        }
    }

    // Prefers the secondary queue once it holds an ad.
    public final AdQueue getActiveQueue(Category category) {
        synchronized (lock) {
            // Reading the secondary first and falling back under one lock means a count arriving
            // in between cannot split the choice.
            AdQueue queue = getSecondaryQueue(category);
            if (queue.getCount() > 0) {
		return queue;
            }
            // The returned queue can be filled or emptied by another thread once the lock is
            // released.
            return getPrimaryQueue(category);
        }
    }

    public final AdQueue getPrimaryQueue(Category category) {
        synchronized (lock) {
            AdQueue queue = primaryQueues.get(category);
            // A missing category gets an empty AdQueue stored on first request, so later calls
            // return that same instance.
            if (queue == null) {
		queue = new AdQueue();
                primaryQueues.put(category, queue);
            }
            return queue;
        }
    }

    public final AdQueue getSecondaryQueue(Category category) {
        synchronized (lock) {
            // Same lazy creation as the primary queue, in the other map.
            AdQueue queue = secondaryQueues.get(category);
            if (queue == null) {
		queue = new AdQueue();
                secondaryQueues.put(category, queue);
            }
            return queue;
        }
    }

    /**
     * True when either queue holds an ad.
     */
    public boolean hasAds(Category category) {
	// Checks the secondary queue, then the primary, under one lock. This gives the same answer as
	// getActiveQueue returning a non-empty queue.
	synchronized (lock) {
	    int count = getSecondaryQueue(category).getCount();
	    if (count > 0) {
		return true;
	    }
	    count = getPrimaryQueue(category).getCount();
	    if (count > 0) {
		return true;
	    }
	}
	return false;
    }
}
