package app.vpn.report;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * The detailed end report (ConnectionEndReportTask) as ConnectionReportTask starts it.
 */
public final class ConnectionEndDetailedTask implements Callable<Object> {

    public final ConnectionReportService host;
    public final ConnectionEndEvent endEvent;
    public final Exception error;
    /**
     * Raw list, handed as is to the end report.
     */
    public final List results;

    public ConnectionEndDetailedTask(ConnectionReportService host, ConnectionEndEvent endEvent, Exception error, List results) {
        this.host = host;
        this.endEvent = endEvent;
        this.error = error;
        this.results = results;
    }

    /**
     * Every host is a ConnectionHost (the service creates a VpnNotifier).
     */
    @Override
    public Object call() {
        // A host of any other type throws ClassCastException here.
        return new ConnectionEndReportTask((ConnectionHost) host, endEvent, error, results).call();
    }
}
