/*
 * Stops the protocol the service currently holds. The protocol is read when run is called and must
 * be non-null at that point.
 */
package app.route.callback;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import java.util.Objects;

public final class SessionStopRunnable implements Runnable {
    public final AFVpnService service;

    @Override
    public final void run() {
        VpnProtocol protocol = service.protocol;
        Objects.requireNonNull(protocol, (String) null);
        protocol.stop();
    }

    public SessionStopRunnable(AFVpnService service) {
        this.service = service;
    }
}
