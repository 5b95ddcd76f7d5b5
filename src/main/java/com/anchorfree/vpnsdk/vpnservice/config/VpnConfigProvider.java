/*
 * Keeps the VPN config for the service and is reached through call(), not queries; the code here
 * only reads or removes the stored JSON and never writes it. getDefaultConfig is static and parses
 * the bundled resource in the caller's process, so it works without going through the provider.
 */
package com.anchorfree.vpnsdk.vpnservice.config;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import app.route.callback.config.VpnConfig;
import app.route.callback.config.VpnConfigResolver;

import com.infusiblecoder.kingvpnapp.R;

import common.util.Utils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Serves the VPN service its config. "get_vpn_config" answers the stored config under
 * "vpn_config" (absent when none is stored; the caller then takes the default, getDefaultConfig);
 * "reset_to_default_vpn_config" drops the stored one. The stored config is JSON in the
 * "vpn_config" preferences; the default is the raw resource that the manifest meta-data
 * CONFIG_KEY names.
 */
public class VpnConfigProvider extends ContentProvider {

    public static final String CONFIG_KEY = "com.anchorfree.vpnsdk.vpn_config";

    public static Uri getUri(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".vpnconfig");
    }

    public static VpnConfig getDefaultConfig(Context context) throws IOException {
        int resId = VpnConfigResolver.getConfigResource(context, CONFIG_KEY, R.raw.vpn_config);
        // try-with-resources closes the stream even when reading or parsing fails, and the
        // IOException goes to the caller.
        try (InputStream input = context.getResources().openRawResource(resId)) {
            return VpnConfig.fromJson(Utils.readFully(input));
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        SharedPreferences prefs = getContext().getSharedPreferences("vpn_config", Context.MODE_PRIVATE);
        if ("get_vpn_config".equals(method)) {
            String stored = prefs.getString("vpn_config", null);
            Bundle result = new Bundle();
            // The key is always put, with a null value when nothing is stored. JSON that fails to
            // parse is not caught here.
            result.putParcelable("vpn_config", stored == null ? null : VpnConfig.fromJson(stored));
            return result;
        }
        if ("reset_to_default_vpn_config".equals(method)) {
            // apply() writes to disk later, but the in-memory preferences change at once, so a
            // following get_vpn_config in this process already gets null.
            prefs.edit().remove("vpn_config").apply();
            return Bundle.EMPTY;
        }
        // Unknown method names fall through to ContentProvider.call, which returns null.
        return super.call(method, arg, extras);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // There is no table: query returns null and the other row operations change nothing.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
