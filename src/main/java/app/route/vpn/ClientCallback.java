package app.route.vpn;

/**
 * The client callback a callback error came from (ResultCallbacks.onCallbackError); no member of
 * it is called.
 */
public interface ClientCallback {
}
