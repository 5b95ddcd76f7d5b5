package app.connection.vpn.config.source;

import app.core.validation.patchers.ValidatorSpec;

/**
 * A transport config's spec of a class to create (its transport, its credentials provider).
 */
public class Source<T> extends ValidatorSpec<T> {
    public Source(String type) {
        // The type string is the class name that ValidatorSpec.className() hands back.
        super(type);
    }
}
