package app.route.callback;

import vpn.exceptions.Converter;

/**
 * A VPN error as the service's broadcaster sends it to state listeners.
 */
public class ExceptionWrapper extends ErrorInfo {
    public ExceptionWrapper(Converter error) {
        super(error);
    }
}
