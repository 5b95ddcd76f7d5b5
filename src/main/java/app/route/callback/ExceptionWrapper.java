package app.route.callback;

import vpn.exceptions.VpnException;

/**
 * A VPN error as the service's broadcaster sends it to state listeners.
 */
public class ExceptionWrapper extends ErrorInfo {
    /**
     * Adds nothing to ErrorInfo; it is the type the broadcaster sends to listeners.
     */
    public ExceptionWrapper(VpnException error) {
        super(error);
    }
}
