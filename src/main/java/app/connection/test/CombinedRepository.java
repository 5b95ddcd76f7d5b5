/*
 * Server repository that asks each wrapped repository in list order for a carrier's servers and
 * concatenates the results.
 */
package app.connection.test;

import app.network.reconnect.ServerInfo;

import service.ipc.task.Logger;

import java.util.ArrayList;
import java.util.List;

public class CombinedRepository implements ServerRepository {

    public static final Logger logger = new Logger("CombinedCnlRepository");

    public final List<ServerRepository> repositories;

    public CombinedRepository(List<ServerRepository> repositories) {
        this.repositories = repositories;
    }

    @Override
    public List<ServerInfo> loadServers(String carrierId) {
        List<ServerInfo> relays = new ArrayList<>();

        for (ServerRepository serverRepository : repositories) {
            // A repository that throws is logged and skipped, so the others still contribute;
            // duplicates across repositories are kept.
            try {
                relays.addAll(serverRepository.loadServers(carrierId));
            } catch (Throwable e) {
                logger.error(e);
            }
        }

        return relays;
    }
}
