package app.connection.test;

/**
 * The SDK's storage parts as the cnl repository is given them.
 */
public final class StorageModule {

    /**
     * No instances. The class only groups the nested types.
     */
    private StorageModule() {
    }

    /**
     * The SDK's file storage; the cnl repository holds it but reads the stored file by its path in
     * the prefs, so no member is used.
     */
    public static class FileStorage {
    }
}
