/*
 * Flattens a probe's inputs into a flat Bundle of strings and ints for the "connection_probe"
 * event. The state and attempt are always written, the connection params and IP check only when
 * present, and the test results always, as one JSON array string.
 */
package app.connection.test;

import android.os.Bundle;

import app.connection.vpn.ipc.ConnectionManager;
import app.route.callback.ConnectionState;
import app.vpn.report.NamedEvent;
import net.calrerel.probe.NetworkTestResult;

import org.json.JSONArray;

import java.util.List;
import java.util.Map;

/**
 * The probe results of a connection as a report event: the VPN state, the attempt, the
 * connection's country, protocol, server country and carrier (ConnectionParams), the public IP
 * check, and the test results.
 */
public class ProbeUploadTask extends NamedEvent {
    public final List items;
    public final ConnectionManager attempt;
    public final ProbeResults params;
    public final ProbeDataSource.IpCheckResult ip;
    public final ConnectionState state;

    public ProbeUploadTask(List items, ConnectionManager attempt, ProbeResults params, ProbeDataSource.IpCheckResult ip,
                           ConnectionState state) {
        super("connection_probe");
        this.items = items;
        this.attempt = attempt;
        this.params = params;
        this.ip = ip;
        this.state = state;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // String.valueOf turns a null state into the text "null" instead of throwing.
        bundle.putString("connection_state", String.valueOf(state));
        // attempt has no null check, so a null attempt makes toBundle throw.
        bundle.putString("attempt_id", attempt.attemptId);
        if (params != null) {
            bundle.putString("vl_code", params.virtualLocation);
            bundle.putString("server_protocol", params.protocol);
            bundle.putString("server_country", params.serverCountry);
            bundle.putString("partner_carrier", params.carrierId);
            // Extras are written after the fixed keys, so an extra named like one of them, such as
            // "vl_code", overwrites it.
            for (Map.Entry<String, String> extra : params.extras.entrySet()) {
                bundle.putString(extra.getKey(), extra.getValue());
            }
        }
        if (ip != null) {
            bundle.putString("ip", ip.ip);
            bundle.putInt("ip_version", ip.ipVersion);
        }
        JSONArray results = new JSONArray();
        // Every item must be a NetworkTestResult, or the cast throws ClassCastException.
        for (Object item : items) {
            results.put(((NetworkTestResult) item).toJson());
        }
        // An empty items list still writes "[]", so the key is always present.
        bundle.putString("probe_results", results.toString());
        return bundle;
    }
}
