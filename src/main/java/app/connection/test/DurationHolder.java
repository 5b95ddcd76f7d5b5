/*
 * Keeps one long value; the first constructor argument is not stored.
 */
package app.connection.test;

public class DurationHolder {
    public final long value;

    public DurationHolder(long argPos, long value) {
        this.value = value;
    }
}
