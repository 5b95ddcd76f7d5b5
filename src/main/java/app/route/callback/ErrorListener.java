package app.route.callback;

/**
 * The client's fourth remote listener as the service registers it (every RemoteParcelListener the
 * binder gets is one).
 */
public interface ErrorListener extends RemoteExceptionListener {
}
