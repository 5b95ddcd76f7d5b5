package app.network.reconnect;

import app.route.callback.config.ConfigException;

import java.util.Objects;

/**
 * The reconnect part of the service config: whether the service reconnects after a lost
 * connection, and how many connect attempts one reconnect makes.
 */
public class ReconnectSettings {
    public final boolean enabled;
    public final int maxAttempts;

    public ReconnectSettings(boolean enabled, int maxAttempts) {
        this.enabled = enabled;
        this.maxAttempts = maxAttempts;
    }

    /**
     * Zero passes validation. The first attempt already makes attempts 1, so with zero the first
     * failure gives the reconnect up without a retry.
     */
    public void validate() throws ConfigException {
        if (maxAttempts < 0) {
            throw new ConfigException("Negative reconnect attempts: " + maxAttempts);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ReconnectSettings)) {
            return false;
        }
        ReconnectSettings other = (ReconnectSettings) o;
        return enabled == other.enabled && maxAttempts == other.maxAttempts;
    }

    @Override
    public int hashCode() {
        return Objects.hash(enabled, maxAttempts);
    }
}
