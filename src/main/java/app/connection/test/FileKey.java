package app.connection.test;

/**
 * The prefs record of one remote file as its handler reports a failure under it.
 */
public abstract class FileKey {
    /**
     * The store the record is kept in; each subclass chooses the key.
     */
    public final ConfigSource store;

    protected FileKey(ConfigSource store) {
        this.store = store;
    }

    /**
     * The key the file's last error is kept under.
     */
    public abstract String getKey();
}
