package app.connection.vpn.config.credentials;

/**
 * A transport's credentials provider, as a transport config names its class.
 */
public interface Credentials {
}
