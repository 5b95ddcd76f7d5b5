package app.connection.patching.config;

import app.connection.config.patch.ConfigPatch;

/**
 * A middleware patcher as MiddleConfigSaver stores it under its id: the config patch
 * MiddlewareConfigLoader reads back.
 */
public class MiddleConfig extends ConfigPatch {
    public MiddleConfig(String type) {
        // Same stored form as ConfigPatch, so the loader reads it back as one.
        super(type);
    }
}
