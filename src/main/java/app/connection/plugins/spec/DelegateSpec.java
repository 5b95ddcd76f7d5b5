package app.connection.plugins.spec;

/**
 * Names the class of a plug-in delegate (the tracker delegate).
 */
public interface DelegateSpec {
    /**
     * Must name a class with a public no-argument constructor, for SpecInstantiator.
     */
    String getClassName();
}
