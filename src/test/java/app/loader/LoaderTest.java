/*
 * Checks the ad loader's AdQueue capacity and order, the request counts RequestCounter keeps
 * across instances, and how AdQueues picks between a category's primary and secondary queue.
 */
package app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.applovin.impl.sdk.AppLovinAdBase;
import com.infusiblecoder.kingvpnapp.AppProcessRunner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The ad loader's queues and counts.
 */
@RunWith(AppProcessRunner.class)
public class LoaderTest {

    @Test
    public void queueKeepsTwentySixAdsInOrder() {
        AdQueue queue = new AdQueue();
        List<AppLovinAdBase> ads = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            AppLovinAdBase ad = new AppLovinAdBase() { };
            ads.add(ad);
            queue.enqueue(ad);
        }

        // Thirty ads go in but only twenty-six stay: the first twenty-six, in first-in first-out
        // order, while the last four are dropped.
        assertEquals(26, queue.size());
        for (int i = 0; i < 26; i++) {
            assertSame(ads.get(i), queue.dequeue());
        }
        // An empty queue gives null rather than throwing.
        assertNull(queue.dequeue());
    }

    @Test
    public void requestCountsAreKeptInTheSettings() {
        AdSdk sdk = new AdSdk(RuntimeEnvironment.getApplication());
        RequestCounter counter = new RequestCounter(sdk);
        assertEquals(1, (int) counter.increment("ad_request"));
        assertEquals(2, (int) counter.increment("ad_request"));

        RequestCounter later = new RequestCounter(sdk);
        // A new counter over the same SDK continues from 2, so the counts live in the SDK's
        // settings and not in the counter; each key counts on its own.
        assertEquals(3, (int) later.increment("ad_request"));
        assertEquals(1, (int) later.increment("postback"));
    }

    @Test
    public void activeQueueIsTheSecondaryOnceItHoldsAds() {
        Category category = new Category();
        AdQueues queues = new AdQueues(new AdSdk(RuntimeEnvironment.getApplication()));
        assertFalse(queues.hasAds(category));
        assertSame(queues.getPrimaryQueue(category), queues.getActiveQueue(category));

        queues.getPrimaryQueue(category).enqueue(new AppLovinAdBase() { });
        assertTrue(queues.hasAds(category));
        // An ad in the primary queue alone makes hasAds true but leaves the primary active; only
        // ads in the secondary make it the active queue.
        assertSame(queues.getPrimaryQueue(category), queues.getActiveQueue(category));

        queues.getSecondaryQueue(category).enqueue(new AppLovinAdBase() { });
        assertSame(queues.getSecondaryQueue(category), queues.getActiveQueue(category));

        // A category made later gets its queues on first use, the same ones after.
        Category later = new Category();
        assertSame(queues.getSecondaryQueue(later), queues.getSecondaryQueue(later));
        assertFalse(queues.hasAds(later));
    }
}
