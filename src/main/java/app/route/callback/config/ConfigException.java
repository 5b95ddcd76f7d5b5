package app.route.callback.config;

import vpn.exceptions.VpnException;

/**
 * A service config that cannot be applied: a named class that cannot be created, or invalid
 * settings.
 */
public class ConfigException extends VpnException {

    public ConfigException(String message) {
        super(message);
    }

    /**
     * Wraps a creation failure; ClassFactory.create passes the original exception in here.
     */
    public ConfigException(Throwable cause) {
        super(cause);
    }
}
