package app.connection.test;

import app.connection.async.PromiseSource;
import app.vpn.callback.ResultCallback;
import vpn.exceptions.Converter;

/**
 * Turns callback-style results into a promise. Each instance completes its promise once.
 */
public class PromiseResultCallback<T> implements ResultCallback<T> {
    public final PromiseSource<T> callback = new PromiseSource<>();

    @Override
    public void onSuccess(T t) {
        this.callback.setResult(t);
    }

    @Override
    public void onError(Converter error) {
        this.callback.setError(error);
    }
}
