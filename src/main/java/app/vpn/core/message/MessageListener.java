package app.vpn.core.message;

/**
 * The server-to-client message listener under the name ExecutingListener uses.
 */
public interface MessageListener extends vpn.ipc.message.MessageListener {
}
