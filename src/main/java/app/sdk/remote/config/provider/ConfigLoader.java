package app.sdk.remote.config.provider;

import service.ipc.task.Logger;

/**
 * The credentials loader of a backend client; cacheKey is the key of the load in progress.
 */
public class ConfigLoader {
    public static final Logger LOGGER = new Logger("CredentialsLoader");

    /**
     * volatile: a key written on one thread is seen by every other.
     */
    public volatile String cacheKey = "";
}
