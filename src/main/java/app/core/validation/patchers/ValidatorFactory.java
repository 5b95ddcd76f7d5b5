package app.core.validation.patchers;

/**
 * Creates the object a spec names through the class's public no-argument constructor.
 */
public class ValidatorFactory {
    public static final ValidatorFactory DEFAULT = new ValidatorFactory();

    @SuppressWarnings("unchecked")
    public <T> T create(ValidatorSpec<T> spec) throws Exception {
        // The class needs a public no-argument constructor. The cast to T is unchecked, so an
        // object of the wrong type fails only where it is used.
        return (T) Class.forName(spec.className()).getConstructor().newInstance();
    }
}
