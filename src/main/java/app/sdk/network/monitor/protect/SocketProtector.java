package app.sdk.network.monitor.protect;

/**
 * The socket protector (net.calrerel.probe.SocketProtector) under the name the reconnect's
 * captive-portal task takes it by.
 */
public interface SocketProtector extends net.calrerel.probe.SocketProtector {
}
