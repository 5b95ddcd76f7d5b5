/*
 * Completion listener for stopping the VPN session after a new country pick. On success it
 * refreshes the country display; on error it resets countryCode to empty, refreshes and shows the
 * error.
 */
package app.ui.callbacks;

import com.infusiblecoder.kingvpnapp.activity.MainActivity;

public class ReconnectListener implements app.vpn.callback.ConnectListener {

    public final LoginCheckCallback callback;

    public ReconnectListener(LoginCheckCallback loginCheckCallback) {
        callback = loginCheckCallback;
    }
    @Override
    public void complete() {
        MainActivity.refreshCountry(callback.activity);
    }

    @Override
    public void onError(vpn.exceptions.VpnException error) {
        callback.activity.countryCode = "";
        MainActivity.refreshCountry(callback.activity);
        callback.activity.showError(error);
    }
}
