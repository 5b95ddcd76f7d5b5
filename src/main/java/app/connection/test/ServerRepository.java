/*
 * Looks up the servers for a carrier id; CNL_REPOSITORY is a shared logger.
 */
package app.connection.test;

import app.network.reconnect.ServerInfo;

import java.util.List;

public interface ServerRepository {
    service.ipc.task.Logger CNL_REPOSITORY =
            new service.ipc.task.Logger("CnlRepository");

    List<ServerInfo> loadServers(String carrierId);
}
