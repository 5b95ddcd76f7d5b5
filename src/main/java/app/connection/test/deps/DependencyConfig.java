package app.connection.test.deps;

import app.connection.api.Backend;
import app.connection.api.http.client.ApiClient;
import app.connection.test.ConfigSource;

/**
 * Dependency overrides read from the manifest meta-data; a null field means the default is built.
 */
public class DependencyConfig {
    public ConfigSource configSource;
    /**
     * Starts non-null. Its null class name keeps the default sink until a name is set.
     */
    public LogConfig logConfig = new LogConfig();
    public ApiClient.Settings clientSettings;
    public Backend backend;
}
