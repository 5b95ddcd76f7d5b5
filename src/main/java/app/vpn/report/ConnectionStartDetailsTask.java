/*
 * Callable that builds and sends the detailed connection start event. It combines the network test
 * results, the changes between two record sets captured around the start, the start event's
 * identity fields and the current network state from the host. It then returns the event it sent.
 */
package app.vpn.report;

import app.net.monitor.CellularNetworkType;
import app.net.monitor.NetworkProbe;
import net.calrerel.probe.NetworkTestResult;
import app.vpn.info.RecordSet;
import service.ipc.client.Status;

import android.os.Bundle;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import org.json.JSONArray;

public final class ConnectionStartDetailsTask implements Callable<ConnectionStartDetailedEvent> {

    public final ConnectionReportService host;
    public final Exception error;
    public final List<NetworkTestResult> reports;
    public final RecordSet endInfo;
    public final RecordSet startInfo;
    public final ConnectionStartEvent startEvent;
    public final Status details;
    public final Bundle extras;

    public ConnectionStartDetailsTask(ConnectionReportService host,
                                      Exception error,
                                      List<NetworkTestResult> reports,
                                      RecordSet endInfo,
                                      RecordSet startInfo,
                                      ConnectionStartEvent startEvent,
                                      Status details,
                                      Bundle extras) {
        this.host = host;
        this.error = error;
        this.reports = reports;
        this.endInfo = endInfo;
        this.startInfo = startInfo;
        this.startEvent = startEvent;
        this.details = details;
        this.extras = extras;
    }

    @Override
    public ConnectionStartDetailedEvent call() {

        // The error may be null; it is logged either way.
        host.logger.logf(error, "Tracking connection start details with exception ");

        ConnectionStartDetailedEvent event = new ConnectionStartDetailedEvent();

        // With no test results, the availability, ping output and test report keep their defaults
        // instead of being derived from an empty list.
        if (!reports.isEmpty()) {
            event.networkAvailability = NetworkProbe.successRatio(reports);
            event.pingOutput = NetworkProbe.pingOutput(reports);
            event.testReport = NetworkProbe.toJsonReport(reports);
        }

        // A null start info fails here with NullPointerException before any difference is
        // computed.
        Objects.requireNonNull(startInfo);
        // The difference of endInfo against startInfo is serialized as a JSON array and stored as
        // the details string.
        JSONArray infoJson = endInfo.difference(startInfo).toJsonArray();

        CellularNetworkType cellularNetworkType = host.networkInfo.getCellularNetworkType();

        event.durationMillis = startEvent.duration;
        event.details = infoJson.toString();

        event.setError(error);
        // Attempt id and timestamp come from the status details, not from the start event.
        event.attemptId = this.details.attemptId;
        event.timestamp = this.details.timestamp;
        event.setExtras(extras);
        event.connectionState = host.networkInfo.getConnectionState();
        event.cellularNetworkType = cellularNetworkType;
        event.sessionId = startEvent.sessionId;
        // The start event must already have a status; a null one throws, and the event is never
        // sent.
        event.status = Objects.requireNonNull(startEvent.status);
        event.region = startEvent.region;
        event.protocol = startEvent.protocol;
        event.appVersion = startEvent.appVersion;
        event.sdkVersion = startEvent.sdkVersion;
        event.deviceId = startEvent.deviceId;
        event.userId = startEvent.userId;
        host.eventSender.send(event);

        return event;
    }
}
