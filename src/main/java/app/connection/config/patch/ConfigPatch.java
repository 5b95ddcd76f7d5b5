package app.connection.config.patch;

import app.core.validation.patchers.ValidatorSpec;

/**
 * A stored middleware patcher: the class that validates a session's config before its
 * credentials load.
 */
public class ConfigPatch extends ValidatorSpec {
    public ConfigPatch(String type) {
        // The type is the validator's class name, as stored.
        super(type);
    }
}
