package app.config;

import app.transport.config.Config;

/**
 * Holds the transport config for subclasses such as ServiceContext.
 */
public abstract class ServiceHolder {

    public final Config service;

    public ServiceHolder(Config service) {
        this.service = service;
    }
}
