package app.core.transport.provider.credentials;

/**
 * The SDK version a start was made with.
 */
public class ClientVersion {
    public static final String SDK_VERSION = "3.5.0";

    public final String sdkVersion;

    public ClientVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    /**
     * Each call builds a new object; compare sdkVersion, not references.
     */
    public static ClientVersion current() {
        return new ClientVersion(SDK_VERSION);
    }
}
