package app.connection.components.spec;

import app.connection.plugins.spec.DelegateSpec;

/**
 * A class spec of the SDK config (JSON {"type": class name}), as the tracker delegate is stored.
 */
public class ClassSpec extends app.route.callback.config.ClassSpec<Object> implements DelegateSpec {
    public ClassSpec(String type) {
        super(type);
    }

    @Override
    public String getClassName() {
        // Gives DelegateSpec the class name the config spec stores.
        return className();
    }
}
