package app.connection.test;

/**
 * Holds a settings source and a callback; adds no behaviour of its own.
 */
public final class ProxyHolder implements SdkSettings.Listener {

    public final SdkSettings source;
    public final ResultCallback2 route;

    public ProxyHolder(SdkSettings source, ResultCallback2 route) {
        this.source = source;
        this.route = route;
    }
}
