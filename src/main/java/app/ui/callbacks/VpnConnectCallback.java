/*
 * Handles a yes-or-no result from the VPN layer, and when it is true starts a VPN session for the
 * country currently selected on the main activity. The session config allows three transports with
 * hydra chosen, and adds a DNS bypass rule for two wildcard domain patterns. An inner
 * ConnectListener reports the outcome: an error shows a long toast, and completion shows a short
 * toast and starts loading an interstitial ad. A false result shows a toast asking to restart the
 * VPN, and an error result goes to the activity's showError.
 */
package app.ui.callbacks;

import app.vpn.callback.ConnectListener;
import app.vpn.callback.ResultCallback;
import vpn.exceptions.VpnException;
import app.connection.test.CarrierVpnSession;
import app.connection.test.SessionMarker;
import app.connection.test.VpnSdk;
import app.connection.test.rules.dns.DnsRule;
import app.ads.callback.AdManager;

import android.widget.Toast;

import com.anchorfree.sdk.SessionConfig;
import com.infusiblecoder.kingvpnapp.activity.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Map;

public class VpnConnectCallback implements ResultCallback<Boolean> {
    public final MainActivity activity;

    public VpnConnectCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean loggedIn) {
        // Auto-unboxing means a null result throws a NullPointerException here.
        if (loggedIn) {
            ArrayList<String> transports = new ArrayList<>();
            transports.add("hydra");
            transports.add("openvpn_tcp");
            transports.add("openvpn_udp");
            LinkedList<String> bypassDomains = new LinkedList<>();
            bypassDomains.add("*facebook.com");
            bypassDomains.add("*wtfismyip.com");
            SessionMarker session = VpnSdk.getInstance().getConnection();
            SessionConfig.Builder sessionConfigBuilder = new SessionConfig.Builder();
            sessionConfigBuilder.reason = "m_ui";
            // The transport list is cleared first, so the builder ends with exactly these three
            // entries.
            sessionConfigBuilder.transports.clear();
            sessionConfigBuilder.transports.addAll(transports);
            sessionConfigBuilder.country(this.activity.countryCode);
            sessionConfigBuilder.country = this.activity.countryCode;
            sessionConfigBuilder.privateGroup = "";
            sessionConfigBuilder.transport = "hydra";
            // The bypass rule gets an empty, immutable map of options.
            Map<String, Object> map = Collections.emptyMap();
            sessionConfigBuilder.dnsRules.add(new DnsRule("bypass", map, bypassDomains));
            SessionConfig config = sessionConfigBuilder.build();
            ConnectListener connectListener = new ConnectListener() {
                @Override
                public void onError(VpnException error) {
                    Toast.makeText(VpnConnectCallback.this.activity, "Error Connecting , Make Sure You have Selected A Country And Given VPN Permission", Toast.LENGTH_LONG).show();
                }

                @Override
                public void complete() {
                    Toast.makeText(VpnConnectCallback.this.activity, "VPN Connected", Toast.LENGTH_SHORT).show();
                    AdManager.loadInterstitial(VpnConnectCallback.this.activity);
                }
            };
            ((CarrierVpnSession) session).startSession(config, connectListener);
            // Returning here keeps the "Restart VPN" toast for the false case only.
            return;
        }
        Toast.makeText(this.activity, "Restart VPN", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(VpnException error) {
        this.activity.showError(error);
    }
}
