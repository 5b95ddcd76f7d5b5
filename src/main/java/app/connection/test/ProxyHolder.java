/*
 * BusListener that hands each received event unchanged to the wrapped route listener, keeping a
 * reference to an SdkEventBus alongside it.
 */
package app.connection.test;

public final class ProxyHolder implements BusListener {

    public final SdkEventBus source;
    public final BusListener route;

    public ProxyHolder(SdkEventBus source, BusListener route) {
        this.source = source;
        this.route = route;
    }

    @Override
    public void onEvent(Object event) {
        route.onEvent(event);
    }
}
