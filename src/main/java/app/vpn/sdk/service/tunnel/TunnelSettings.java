package app.vpn.sdk.service.tunnel;

import android.os.Bundle;

import app.route.callback.credentials.CredentialsCallback;
import service.ipc.client.Status;

/**
 * What the VPN service starts a transport with, from the credentials answer of one attempt: the
 * per-app policy, the tunnel interface's parameters (JSON: address, prefix, dns, routes, mtu), the
 * transport's session config, the credentials and client info (JSON), the attempt, the custom
 * params reported with the connection (reason, vl_code, parent_caid, server_protocol, ...) and the
 * tracking extras (extras, with the start request under "key:transport:factories"). The service
 * gives its settings no name.
 */
public class TunnelSettings extends app.connection.common.tunnel.settings.TunnelSettings {
    /**
     * How long the transport may take to come up before the start fails.
     */
    public static final int DEFAULT_TIMEOUT_MS = 30000;

    public final CredentialsCallback policy;
    public final String vpnParams;
    public final String config;
    public final String credentials;
    public final String clientInfo;
    public final Status attemptId;
    public final Bundle customParams;
    public final Bundle trackingData;
    /**
     * The tunnel parameters as the native transport takes them.
     */
    public final String options;
    /**
     * Fixed for every instance, since the constructor cannot assign it: 30000 ms, or 30 s.
     */
    public final int timeoutMs = DEFAULT_TIMEOUT_MS;

    public TunnelSettings(CredentialsCallback policy, String vpnParams, String config, String credentials,
                          String clientInfo, Status attemptId, Bundle customParams, Bundle trackingData) {
        // The base class also gets the tracking extras; its second argument is always null here.
        super(trackingData, null);
        this.policy = policy;
        this.vpnParams = vpnParams;
        this.config = config;
        this.credentials = credentials;
        this.clientInfo = clientInfo;
        this.attemptId = attemptId;
        this.customParams = customParams;
        this.trackingData = trackingData;
        // The same string as vpnParams, so the transport and the service read one tunnel
        // description.
        this.options = vpnParams;
    }

    @Override
    public String toString() {
        // Only the attempt and the custom params are printed; the credentials, config and client
        // info stay out of the string.
        return "TunnelSettings{attemptId=" + attemptId + ", customParams=" + customParams + '}';
    }
}
