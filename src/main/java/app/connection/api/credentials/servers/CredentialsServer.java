package app.connection.api.credentials.servers;

/**
 * A credentials server (app.account.model.CredentialsServer) as ServerList parses it.
 */
public class CredentialsServer extends app.account.model.CredentialsServer {
}
