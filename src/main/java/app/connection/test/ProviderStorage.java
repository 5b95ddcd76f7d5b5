package app.connection.test;

/**
 * A preference store kept in a ContentProvider, whose entries can be watched. Compile-only: the
 * SDK keeps its prefs in SharedPreferences (ConfigBuilderImpl), so nothing in the tree provides
 * one.
 */
public final class ProviderStorage {

    /**
     * Holds only the nested type and is never instantiated.
     */
    private ProviderStorage() {
    }

    /**
     * The subscription a watcher of the store's entries (LoggerSettingsObserver) is made with.
     */
    public static class ObserverSubscription {
    }
}
