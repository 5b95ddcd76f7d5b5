/*
 * Reads the current VPN config from the config content provider by calling its get_vpn_config
 * method and taking the vpn_config parcelable from the reply bundle.
 */
package app.route.callback.config;

import android.net.Uri;
import android.os.Bundle;

import com.anchorfree.vpnsdk.vpnservice.config.VpnConfigProvider;

import java.util.concurrent.Callable;

public final class FetchVpnConfigCall implements Callable<VpnConfig> {

    public final VpnConfigController controller;

    public FetchVpnConfigCall(VpnConfigController controller) {
        this.controller = controller;
    }

    @Override
    public final VpnConfig call() {
        final Uri vpnConfigUri = VpnConfigProvider.getUri(controller.context);
        final Bundle bundle = controller.context.getContentResolver().call(vpnConfigUri, "get_vpn_config", null, null);

        // Setting the class loader lets the bundle find this app's config class when it unparcels
        // the value.
        bundle.setClassLoader(VpnConfigController.class.getClassLoader());
        return bundle.getParcelable("vpn_config");
    }
}
