package app.sdk.remote.config.provider;

import service.ipc.task.TunnelCallback;

/**
 * The credentials loader of a backend client; cacheKey is the key of the load in progress.
 */
public class ConfigLoader {
    public static final TunnelCallback LOGGER = new TunnelCallback("CredentialsLoader");

    public volatile String cacheKey = "";
}
