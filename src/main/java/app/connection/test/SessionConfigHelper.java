package app.connection.test;

import android.os.Bundle;

import app.connection.vpn.api.response.SessionInfo;
import app.core.sdk.SessionRegistry;
import app.core.sdk.TransportFactory;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.SessionConfig;
import com.google.gson.Gson;

/**
 * The start bundle codec. The bundle holds the start request (session config, client info and
 * the reconnect flag) as JSON under "key:transport:factories", the credentials under
 * "params:credentials", the client info under "extra:client:info" and the SDK version; the
 * credentials source reads the request back with fromBundle.
 */
public class SessionConfigHelper extends SessionRegistry implements SessionRepository {
    public final Gson gson;

    public SessionConfigHelper(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Bundle buildBundle(SessionConfig config, SessionInfo credentials, ClientInfo clientInfo, String sdkVersion, boolean reconnect) {
        Bundle bundle = new Bundle();
        // restore is always false here. fromBundle parses this JSON back, so both methods must use
        // the same key.
        bundle.putString("key:transport:factories", gson.toJson(new TransportFactory(config, clientInfo, reconnect, false)));
        // No credentials (a fresh start) leave the key out, so readers get their "" default.
        if (credentials != null) {
            bundle.putString("params:credentials", gson.toJson(credentials));
        }
        // The client info is written twice: inside the start request JSON and under its own key.
        bundle.putString("extra:client:info", gson.toJson(clientInfo));
        // sdkVersion is stored as given, so a null version is stored as null.
        bundle.putString("extra:sdk:version", sdkVersion);
        return bundle;
    }

    /**
     * Null for a bundle without a start request.
     */
    @Override
    public TransportFactory fromBundle(Bundle bundle) {
        // A bundle without this key gives "", and the lookup falls back to that default.
        return gson.fromJson(bundle.getString("key:transport:factories", ""), TransportFactory.class);
    }
}
