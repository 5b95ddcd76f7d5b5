package com.infusiblecoder.kingvpnapp;

import android.app.Application;

import app.ads.AdInitListener;
import app.connection.test.ServiceCallbacks;
import app.connection.test.VpnSdk;
import app.route.callback.ConnectionState;

import com.anchorfree.partner.api.ClientInfo;
import com.google.android.gms.ads.MobileAds;
import com.infusiblecoder.kingvpnapp.utils.AppOpenManager;

/**
 * The application: creates the VPN SDK instance for the app's backend, starts the ads SDK and the
 * app-open ads.
 */
public class MainApplication extends Application {

    /**
     * Set in onCreate, before any screen runs.
     */
    public static MainApplication instance;

    /**
     * Read by the ads init callback; nothing assigns it.
     */
    public static ConnectionState connection;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ClientInfo.Builder clientInfo = ClientInfo.newBuilder();
        clientInfo.carrierId = getString(R.string.partner_api_carrier_id);
        clientInfo.urls.add(getString(R.string.partner_api_base_url));
        VpnSdk.createInstance(clientInfo.build());
        MobileAds.initialize(this, AdInitListener.INSTANCE);
        new AppOpenManager(this);
    }

    /**
     * The backend client of the SDK instance: login, logged-in check and the country list.
     */
    public ServiceCallbacks getAuthClient() {
        return VpnSdk.getInstance().getBackend();
    }

    /**
     * The flags are served by the backend's host, one SVG per lower-case country code.
     */
    public String getFlagUrl(String countryCode) {
        return getString(R.string.partner_api_base_url) + "static/flags/" + countryCode + ".svg";
    }
}
