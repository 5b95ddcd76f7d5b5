/*
 * Reports probe results: it logs the state, checks the IP, extracts the result through
 * ResultGetter, and hands it to ConnectionRegistrar along with the probe items, status, parameters
 * and state.
 */
package app.connection.test;

import bolts.Task;
import service.ipc.task.Logger;
import app.route.callback.ConnectionState;
import service.ipc.client.Status;

import java.util.List;

public class ProbeResultsUploader {
    public static final Logger LOG = ProbeLogger.LOG;
    public final IpChecker ipChecker;

    public ProbeResultsUploader(IpChecker ipChecker) {
        this.ipChecker = ipChecker;
    }

    public void uploadResults(ConnectionState state, Status status, ConnectionParams connectionParams, List<ProbeItem> probeItemList){
        LOG.warn(null, "ProbeTestResultsUpload in state %s", state);
        // The chain is started but neither returned nor awaited, so callers get no signal of
        // completion or failure.
        ipChecker.checkIp()
                .continueWith(new ResultGetter(ipChecker))
                .continueWith(new ConnectionRegistrar(
                        probeItemList,
                        status, connectionParams, state));
    }
}
