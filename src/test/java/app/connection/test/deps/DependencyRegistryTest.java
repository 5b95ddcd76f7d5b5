/*
 * Checks DependencyRegistry's lookup rules. A registered instance is returned in place of its
 * factory. A factory-only entry makes a fresh object on each call when params are given, but makes
 * and keeps a single object when params are null.
 */
package app.connection.test.deps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class DependencyRegistryTest {

    static final class Made {
        final Map<String, Object> params;

        Made(Map<String, Object> params) {
            this.params = params;
        }
    }

    static final class Given {
    }

    @Test
    public void instanceWinsAndFactoryMadeOnesAreKeptUnlessParamsAreGiven() {
        DependencyRegistry registry = DependencyRegistry.getInstance();
        AtomicInteger calls = new AtomicInteger();
        DependencyRegistry.Factory<Made> factory = params -> {
            calls.incrementAndGet();
            return new Made(params);
        };

        Given given = new Given();
        // register hands back the given instance, and the factory is not used for it.
        assertSame(given, registry.register(Given.class, given, p -> new Given()));

        // registered as SdkInitProvider registers the per-client loader: a factory and no instance
        registry.entries.put(Made.class, new DependencyRegistry.Entry(null, factory));
        Map<String, Object> params = Collections.singletonMap("client", "c1");
        Made perClient = registry.get(Made.class, params);
        assertSame(params, perClient.params);
        assertNotSame(perClient, registry.get(Made.class, params));

        Made shared = registry.get(Made.class, null);
        assertSame(shared, registry.get(Made.class, null));
        // Three factory calls: two for the per-client gets and one for the first shared get; the
        // second shared get reuses the kept object.
        assertEquals(3, calls.get());

        // A type that was never registered gives null.
        assertNull(registry.get(String.class, null));
    }
}
