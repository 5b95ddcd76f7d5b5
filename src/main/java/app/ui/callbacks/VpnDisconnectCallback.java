/*
 * Listener for a VPN stop request. When the stop completes it shows a "VPN Disconnected" toast and
 * asks AdManager to load an interstitial ad; on error it shows the error on the main screen.
 */
package app.ui.callbacks;

import android.widget.Toast;

import com.infusiblecoder.kingvpnapp.activity.MainActivity;

import app.ads.callback.AdManager;

public class VpnDisconnectCallback implements app.vpn.callback.ConnectListener {

    public final MainActivity activity;

    public VpnDisconnectCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void complete() {
        Toast.makeText(activity, "VPN Disconnected", Toast.LENGTH_SHORT).show();
        AdManager.loadInterstitial(activity);
    }

    @Override
    public void onError(vpn.exceptions.VpnException error) {
        activity.showError(error);
    }
}
