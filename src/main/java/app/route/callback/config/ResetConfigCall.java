/*
 * Asks the config content provider to reset its stored VPN config to the default through the
 * reset_to_default_vpn_config call; the controller runs it before reloading.
 */
package app.route.callback.config;

import android.net.Uri;

import com.anchorfree.vpnsdk.vpnservice.config.VpnConfigProvider;

import java.util.concurrent.Callable;

public final class ResetConfigCall implements Callable<Void> {

    public final VpnConfigController controller;

    public ResetConfigCall(VpnConfigController controller) {
        this.controller = controller;
    }

    @Override
    public final Void call() {
        final Uri vpnConfigUri = VpnConfigProvider.getUri(controller.context);
        controller.context.getContentResolver().call(vpnConfigUri, "reset_to_default_vpn_config", null, null);
        return null;
    }
}
