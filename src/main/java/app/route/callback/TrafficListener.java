package app.route.callback;

/**
 * A remote traffic listener as the service registers it (every RemoteTrafficListener the binder
 * gets is one).
 */
public interface TrafficListener extends RemoteTrafficListener {
}
