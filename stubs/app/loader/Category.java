// Stand-in for the ad SDK's ad categories (the SDK is not rebuilt here).
package app.loader;

import java.util.ArrayList;
import java.util.List;

/**
 * A kind of ad the SDK keeps queues for; getAll() lists the kinds made so far.
 */
public class Category {
    private static final List<Category> ALL = new ArrayList<>();

    public Category() {
        synchronized (ALL) {
            ALL.add(this);
        }
    }

    public static List<Category> getAll() {
        synchronized (ALL) {
            return new ArrayList<>(ALL);
        }
    }
}
