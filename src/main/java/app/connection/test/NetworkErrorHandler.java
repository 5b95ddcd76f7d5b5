/*
 * Decides whether a failed network load should be retried, through one shared static instance.
 * Each failure is logged, and the returned task holds the decision.
 */
package app.connection.test;

import app.connection.api.transport.TransportException;
import bolts.Task;
import vpn.exceptions.NetworkRelatedException;
import vpn.exceptions.VpnException;

import java.net.UnknownHostException;

public final class NetworkErrorHandler implements ConfigSource.ErrorHandler {
    public static final NetworkErrorHandler instance = new NetworkErrorHandler();

    // Retries unless the transport failure was caused by an unresolved host
    @Override
    public final Task handleNetworkError(int attempt, Throwable t) {
        VpnException error = VpnException.cast(t);
        SessionContext.LOGGER.warn(t, "Will handleNetwork with");
        // Only the chain NetworkRelatedException, caused by TransportException, caused by
        // UnknownHostException yields false. Any other error yields true, including an
        // UnknownHostException wrapped differently. The attempt number plays no part in the
        // decision.
        if ((error instanceof NetworkRelatedException) && (((NetworkRelatedException) error).getCause() instanceof TransportException)) {
            Throwable cause = ((TransportException) ((NetworkRelatedException) error).getCause()).getCause();
            if (cause instanceof UnknownHostException) {
                return Task.forResult(false);
            }
        }
        return Task.forResult(true);
    }
}
