/*
 * AnalyticsHost listener that only stores a UnifiedSdkCore reference; it declares no methods
 * beyond its constructor.
 */
package app.connection.test;

public final class TransportCallbackAdapter implements AnalyticsHost.Listener {

    public final UnifiedSdkCore service;

    public TransportCallbackAdapter(UnifiedSdkCore service) {
        this.service = service;
    }

}
