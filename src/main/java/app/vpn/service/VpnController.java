/*
 * Groups what one VPN session is run with: the shared SessionState, a cancellation source for
 * pending work, a scheduled executor and a notifier field that the constructor leaves null.
 */
package app.vpn.service;

import app.sdk.vpn.notification.VpnNotifier;
import bolts.CancellationTokenSource;

import java.util.concurrent.ScheduledExecutorService;

public class VpnController {

    public final SessionState session;

    public CancellationTokenSource cancellation = new CancellationTokenSource();
    public ScheduledExecutorService executor;
    public VpnNotifier notifier;

    public VpnController(SessionState session, ScheduledExecutorService executor) {
        this.session = session;
        this.executor = executor;
    }
}
