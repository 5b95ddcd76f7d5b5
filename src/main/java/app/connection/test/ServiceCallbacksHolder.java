/*
 * Holds one ServiceCallbacks reference in a final field set at construction.
 */
package app.connection.test;

public class ServiceCallbacksHolder {
    public final ServiceCallbacks callbacks;

    public ServiceCallbacksHolder(ServiceCallbacks callbacks) {
        this.callbacks = callbacks;
    }
}
