/*
 * Result callback that posts a UI-thread update of the main screen's country display:
 * ServerFlagUpdateRunnable on success and FlagRefreshRunner on error.
 */
package app.ui.callbacks;

import app.connection.test.ConnectionInfo;

import com.infusiblecoder.kingvpnapp.activity.MainActivity.StatusDelegate;

public class LoadCallback implements app.vpn.callback.ResultCallback {

    public final StatusDelegate parent;

    public LoadCallback(StatusDelegate statusDelegate) {
        parent = statusDelegate;
    }
    @Override
    public void onSuccess(Object o) {
        // The result must be a ConnectionInfo; any other type throws ClassCastException here.
        ConnectionInfo connectionInfo = (ConnectionInfo) o;
        parent.activity.runOnUiThread(new ServerFlagUpdateRunnable(this));
    }

    @Override
    public void onError(vpn.exceptions.VpnException error) {
        parent.activity.runOnUiThread(new FlagRefreshRunner(this));
    }
}
