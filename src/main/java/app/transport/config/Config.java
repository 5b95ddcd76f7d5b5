package app.transport.config;

import app.connection.test.TransportConfig;

/**
 * The transport config (app.connection.test.TransportConfig) under the name app.config's holders
 * keep it by.
 */
public class Config extends TransportConfig {
}
