package app.connection.test;

/**
 * Holds a settings source and a callback; adds no behaviour of its own.
 */
public final class ProxyHolder implements ResultCallback2 {

    public final SdkSettings source;
    public final ResultCallback2 route;

    public ProxyHolder(SdkSettings source, ResultCallback2 route) {
        this.source = source;
        this.route = route;
    }

    @Override
    public void onResult(Object event) {
        route.onResult(event);
    }
}
