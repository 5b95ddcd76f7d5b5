/*
 * Adapts a connect listener to a Bolts task: complete resolves result with null, and an error
 * fails it with the VpnException.
 */
package app.connection.test;

import bolts.TaskCompletionSource;
import app.vpn.callback.ConnectListener;
import vpn.exceptions.VpnException;

public class CompletableResult implements ConnectListener {
    public final TaskCompletionSource<Void> result = new TaskCompletionSource<>();

    @Override
    public void onError(VpnException error) {
        result.setError(error);
    }

    @Override
    public void complete() {
        result.setResult(null);
    }
}
