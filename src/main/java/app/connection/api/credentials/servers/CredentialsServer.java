package app.connection.api.credentials.servers;

/**
<<<<<<< HEAD
 * A server of VPN credentials as a server list holds it.
=======
 * A credentials server (app.account.model.CredentialsServer) as ServerList parses it.
>>>>>>> wsdkrest
 */
public class CredentialsServer extends app.account.model.CredentialsServer {
}
