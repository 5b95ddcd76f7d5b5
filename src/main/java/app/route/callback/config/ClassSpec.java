package app.route.callback.config;

import app.core.validation.patchers.ValidatorSpec;

import java.util.Objects;

/**
 * Names a class of the service config (transport factory, probe factory, handler) to be created
 * by ClassFactory; two specs are equal when they name the same class.
 */
public class ClassSpec<T> extends ValidatorSpec<T> {

    public ClassSpec(String type) {
        super(type);
    }

    @Override
    public boolean equals(Object o) {
        // Only className() counts here and in hashCode; keep both on the same value or hash-based
        // lookups of specs break.
        return o instanceof ClassSpec && Objects.equals(className(), ((ClassSpec<?>) o).className());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(className());
    }
}
