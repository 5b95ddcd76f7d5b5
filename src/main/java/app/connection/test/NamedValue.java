/*
 * Immutable holder of a single string set at construction.
 */
package app.connection.test;

public class NamedValue {
    public final String value;
    public NamedValue(String value) {
        this.value = value;
    }
}
