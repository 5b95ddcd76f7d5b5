/*
 * Empty interface with no methods, so any class can implement it.
 */
package app.connection.test;

public interface SessionListener {
}
