package app.connection.api.credentials.servers;

/**
 * A server of VPN credentials as a server list holds it.
 */
public class CredentialsServer extends app.account.model.CredentialsServer {
}
