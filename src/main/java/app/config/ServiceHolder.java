/*
 * Base type that keeps one transport Config, fixed at construction.
 */
package app.config;

import app.transport.config.Config;

public abstract class ServiceHolder {

    public final Config transportConfig;

    public ServiceHolder(Config transportConfig) {
        this.transportConfig = transportConfig;
    }
}
