/*
 * Empty generic interface, so implementing it adds no methods.
 */
package app.sdk.config;

public interface Marker<T> {
}
