package app.loader;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds a primary and a secondary Counter per Category; every map read and write happens under
 * lock, so callers see one consistent pair.
 */
public class ResourceCounters {
    public final AdSdk config;
    public final Cache cache;
    public final Map<Category, Counter> primaryCounters;
    public final Map<Category, Counter> secondaryCounters;
    public final Object lock;

    public ResourceCounters(AdSdk config) {
        this.config = config;
        this.cache = config.cache;
        primaryCounters = new HashMap<>();
        secondaryCounters = new HashMap<>();
        lock = new Object();
        // Pre-filling from Category.getAll() keeps the getters from creating counters later,
        // except for categories that list omits.
        for (Category category : Category.getAll()) {
            primaryCounters.put(category, new Counter());
            secondaryCounters.put(category, new Counter());
        }
    }

    // Prefers the secondary counter once it has counted anything.
    public final Counter getActiveCounter(Category category) {
        synchronized (lock) {
            // Reading the secondary first and falling back under one lock means a count arriving
            // in between cannot split the choice.
            Counter counter = getSecondaryCounter(category);
            if (counter.getCount() > 0) {
		return counter;
            }
            return getPrimaryCounter(category);
        }
    }

    public final Counter getPrimaryCounter(Category category) {
        synchronized (lock) {
            Counter counter = primaryCounters.get(category);
            // A missing category gets a zero Counter stored on first request, so later calls
            // return that same instance.
            if (counter == null) {
		counter = new Counter();
                primaryCounters.put(category, counter);
            }
            return counter;
        }
    }

    public final Counter getSecondaryCounter(Category category) {
        synchronized (lock) {
            Counter counter = secondaryCounters.get(category);
            if (counter == null) {
		counter = new Counter();
                secondaryCounters.put(category, counter);
            }
            return counter;
        }
    }

    /**
     * True when either counter is above zero; negative or zero counts both read as not counted.
     */
    public boolean isCounted(Category category) {
	synchronized (lock) {
	    int count = getSecondaryCounter(category).getCount();
	    if (count > 0) {
		return true;
	    }
	    count = getPrimaryCounter(category).getCount();
	    if (count > 0) {
		return true;
	    }
	}
	return false;
    }
}
