package app.connection.plugins.spec;

import app.core.validation.patchers.ValidatorFactory;
import app.core.validation.patchers.ValidatorSpec;

/**
 * Creates the delegate a spec names, through the SDK's one reflective factory (the class's public
 * no-argument constructor).
 */
public class SpecInstantiator extends ValidatorFactory {
    public static final SpecInstantiator INSTANCE = new SpecInstantiator();

    public Object create(DelegateSpec spec) throws Exception {
        // A DelegateSpec that is not a ValidatorSpec fails here with a ClassCastException.
        return create((ValidatorSpec<?>) spec);
    }
}
