package app.connection.test;

import app.connection.async.PromiseSource;
import app.vpn.callback.ConnectListener;
import vpn.exceptions.Converter;

/**
 * Bridges a connect listener to a promise that holds no value.
 */
public class CompletableResult implements ConnectListener {
    public final PromiseSource<Void> result = new PromiseSource<>();

    @Override
    public void onError(Converter error) {
        result.setError(error);
    }

    @Override
    public void complete() {
        // Success has no value, so the promise completes with null.
        result.setResult(null);
    }
}
