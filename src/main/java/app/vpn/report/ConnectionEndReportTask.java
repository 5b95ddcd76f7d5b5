/*
 * Builds and reports a detailed connection-end event. It copies the fields of the basic end event,
 * records the exception, reads the current network and cellular type from the monitor, and adds
 * network probe summaries when probe results are present. The detailed event goes to the reporter
 * and is also returned as the task result.
 */
package app.vpn.report;

import app.net.monitor.CellularNetworkType;
import app.sdk.vpn.monitor.NetworkTests.NetworkProbe;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class ConnectionEndReportTask implements Callable {
  public final ConnectionHost connection;
  public final ConnectionEndEvent endEvent;
  public final Exception exception;
  public final List extraEntries;

  public ConnectionEndReportTask(ConnectionHost connection, ConnectionEndEvent endEvent, Exception exception, List extraEntries) {
    this.connection = connection;
    this.endEvent = endEvent;
    this.exception = exception;
    this.extraEntries = extraEntries;
  }

  @Override
  public Object call() {
    ConnectionHost c = this.connection;
    ConnectionEndEvent event = this.endEvent;
    Exception exc = this.exception;
    List probeResults = this.extraEntries;

    c.logger.log(null, "Tracking connection end details");

    ConnectionEndDetailedEvent detailedEvent = new ConnectionEndDetailedEvent();
    // Cellular type and current network are read when this task runs, which is after the probes
    // have finished, not at the moment the connection ended.
    CellularNetworkType type = c.monitor.cellularNetworkType();

    detailedEvent.bytesIn = event.bytesIn;
    detailedEvent.bytesOut = event.bytesOut;
    detailedEvent.durationMillis = event.durationMillis;
    detailedEvent.setError(exc);
    detailedEvent.sessionId = event.sessionId;
    detailedEvent.attemptId = event.attemptId;
    detailedEvent.timestamp = event.timestamp;
    detailedEvent.connectionState = c.monitor.currentNetwork();
    detailedEvent.cellularNetworkType = type;
    detailedEvent.region = event.region;
    // Status must already be set on the source event; a null status throws NullPointerException
    // here, before anything is reported.
    detailedEvent.status = Objects.requireNonNull(event.status);
    detailedEvent.protocol = event.protocol;
    detailedEvent.appVersion = event.appVersion;
    detailedEvent.sdkVersion = event.sdkVersion;
    detailedEvent.setExtras(event.extras);
    detailedEvent.deviceId = event.deviceId;
    detailedEvent.userId = event.userId;

    // An empty list means no probes ran, so availability, ping output and test report keep the
    // detailed event's defaults.
    if (!probeResults.isEmpty()) {
      detailedEvent.networkAvailability = NetworkProbe.successRatio(probeResults);
      detailedEvent.pingOutput = NetworkProbe.pingOutput(probeResults);
      detailedEvent.testReport = NetworkProbe.toJsonReport(probeResults);
    }

    c.reporter.report(detailedEvent);

    return detailedEvent;
  }
}
