/*
 * Callback that delivers either a typed value on success or a VpnException.
 */
package app.vpn.callback;

import vpn.exceptions.VpnException;

public interface ResultCallback<T> {
    void onSuccess(T value);
    void onError(VpnException error);
}
