/*
 * Empty class with no fields or methods; it carries no state.
 */
package app.connection.test;

public class PlaceholderHolder {
}
