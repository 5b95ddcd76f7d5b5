/*
 * Empty marker interface; implementing it adds no members or behaviour.
 */
package app.connection.test;

public interface SessionMarker {
}
