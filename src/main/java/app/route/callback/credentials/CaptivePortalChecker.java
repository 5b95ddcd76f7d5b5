package app.route.callback.credentials;

import android.content.Context;
import android.os.Bundle;

import app.vpn.callback.ConnectListener;
import net.calrerel.probe.SocketProtector;

/**
 * Checks before a start's credentials are loaded that the network lets the VPN connect.
 */
public interface CaptivePortalChecker {
    /**
     * Returns nothing; the outcome reaches the caller only through listener, alongside the start's
     * extras.
     */
    void check(Context context, SocketProtector protector, ConnectListener listener, Bundle extras);
}
