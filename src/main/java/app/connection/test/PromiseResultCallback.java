/*
 * Bridges a result callback to a Bolts task: success completes callback with the value, and an
 * error fails it with the VpnException.
 */
package app.connection.test;

import bolts.TaskCompletionSource;
import app.vpn.callback.ResultCallback;
import vpn.exceptions.VpnException;

public class PromiseResultCallback<T> implements ResultCallback<T> {
    public final TaskCompletionSource<T> callback = new TaskCompletionSource<>();

    @Override
    public void onSuccess(T t) {
        this.callback.setResult(t);
    }

    @Override
    public void onError(VpnException error) {
        this.callback.setError(error);
    }
}
