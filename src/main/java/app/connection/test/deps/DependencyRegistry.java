package app.connection.test.deps;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's one registry: each type maps to an instance, or to a factory that makes it on the
 * first lookup.
 */
public final class DependencyRegistry {

    /**
     * Makes an instance of one registered type; params are the lookup's, null when none are given.
     */
    public interface Factory<T> {
        T create(Map<String, Object> params);
    }

    public static final class Entry {
        /**
         * Volatile, so an instance kept under the entry's lock is seen by readers on any thread.
         */
        public volatile Object instance;
        public final Factory factory;

        public Entry(Object instance, Factory factory) {
            this.instance = instance;
            this.factory = factory;
        }
    }

    private static final DependencyRegistry INSTANCE = new DependencyRegistry();

    public final Map<Class, Entry> entries = new ConcurrentHashMap<>();

    public static DependencyRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Registers the given instance, or when it is null the factory, and returns what a lookup of
     * the type then gives.
     */
    public <T> T register(Class<T> type, T instance, Factory factory) {
        // Re-registering a type replaces its entry and drops any instance already made.
        entries.put(type, new Entry(instance, factory));
        // A lookup without params runs the factory now and keeps its result.
        return get(type, null);
    }

    /**
     * The registered instance, else one made by the entry's factory. A made instance is kept,
     * unless params were given (it then belongs to those params). Null for an unknown type.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> type, Map<String, Object> params) {
        Entry entry = entries.get(type);
        if (entry == null) {
            return null;
        }
        // Locks only this entry, so the factory runs once for lookups without params, and other
        // types are not blocked.
        synchronized (entry) {
            // An entry with neither an instance nor a factory gives null.
            if (entry.instance != null || entry.factory == null) {
                return (T) entry.instance;
            }
            Object created = entry.factory.create(params);
            // With params, each lookup makes a new instance and none is kept.
            if (params == null) {
                entry.instance = created;
            }
            return (T) created;
        }
    }
}
