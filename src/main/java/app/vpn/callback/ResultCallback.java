package app.vpn.callback;

import vpn.exceptions.Converter;

/**
 * Callback reporting either a value or a VpnException for one operation.
 */
public interface ResultCallback<T> {
    void onSuccess(T value);
    void onError(Converter error);
}
