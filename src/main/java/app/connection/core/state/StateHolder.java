package app.connection.core.state;

/**
 * Holds a value that may be replaced; readers (FieldValueProvider) see the current one.
 */
public class StateHolder {
    /**
     * Volatile, so readers on other threads see a replaced value.
     */
    public volatile Object value;
}
