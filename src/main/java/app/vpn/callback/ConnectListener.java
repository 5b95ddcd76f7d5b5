/*
 * Callback for an operation that either completes or fails with a VpnException; EMPTY ignores both
 * outcomes for callers that need no result.
 */
package app.vpn.callback;

import vpn.exceptions.VpnException;

public interface ConnectListener {
    void complete();
    void onError(VpnException error);

    ConnectListener EMPTY = new ConnectListener() {
        @Override
        public void complete() {

        }

        @Override
        public void onError(VpnException error) {

        }
    };
}
