package sdk.core.config.patch;

import app.connection.components.spec.ClassSpec;

/**
 * A config patcher as ConfigPatchTask stores it under its name: the class spec ConfigPatcherLoader
 * reads back.
 */
public class ConfigPatch extends ClassSpec {
    /**
     * type is passed on to ClassSpec unchanged.
     */
    public ConfigPatch(String type) {
        super(type);
    }
}
