package app.route.callback.config;

import app.core.validation.patchers.ValidatorFactory;

/**
 * Creates the class a config spec names; any failure to create it is a ConfigException.
 */
public class ClassFactory extends ValidatorFactory {

    public static final ClassFactory INSTANCE = new ClassFactory();

    public <T> T create(ClassSpec<T> spec) throws ConfigException {
        try {
            return super.create(spec);
        } catch (Exception e) {
            // Every exception from super.create, unchecked ones too, reaches the caller as the
            // cause of a ConfigException.
            throw new ConfigException(e);
        }
    }
}
