package app.route.callback;

/**
 * A remote message listener as the service registers it (every RemoteMessageListener the binder
 * gets is one).
 */
public interface StatusListener extends RemoteMessageListener {
}
