package com.anchorfree.vpnsdk.reconnect;

import android.content.Context;
import android.os.Bundle;

import com.anchorfree.vpnsdk.vpnservice.credentials.DefaultCaptivePortalChecker;

import app.route.TransportFactory;
import app.vpn.callback.ConnectListener;
import net.calrerel.probe.SocketProtector;
import vpn.exceptions.VpnException;

/**
 * The captive-portal checker (DefaultCaptivePortalChecker) under the names the reconnect's
 * captive-portal task calls it by.
 */
public class SDKCaptivePortalChecker extends DefaultCaptivePortalChecker {

    /**
     * The error of a network behind a captive portal, with its cause if any.
     */
    public VpnException captivePortalError(Bundle extras, TransportFactory settings, Throwable cause) {
        // The extras and settings are not used. Only the cause is kept, and it may be null.
        return new VpnException("Captive portal", cause);
    }

    /**
     * Runs the check: the listener completes, or gets the captive-portal error.
     */
    public void checkCaptivePortal(Context context, TransportFactory settings, Bundle extras, SocketProtector protector,
                    ConnectListener listener) {
        // The arguments are passed in check's own order (context, protector, listener, extras),
        // and settings is not passed on.
        check(context, protector, listener, extras);
    }
}
