package app.route.callback;

/**
 * A remote traffic listener as the service unregisters it.
 */
public interface ProtocolListener extends TrafficListener {
}
