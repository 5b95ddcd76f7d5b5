package app.vpn.report;

import app.net.monitor.CellularNetworkType;
import app.sdk.vpn.monitor.NetworkTests.NetworkProbe;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Builds the detailed end event from the plain end event plus current network state, reports it,
 * and returns it.
 */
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
    List addItems = this.extraEntries;

    c.logger.log(null, "Tracking connection end details");

    ConnectionEndDetailedEvent detailedEvent = new ConnectionEndDetailedEvent();
    CellularNetworkType type = c.monitor.cellularNetworkType();

    detailedEvent.bytesIn = event.bytesIn;
    detailedEvent.bytesOut = event.bytesOut;
    detailedEvent.durationMillis = event.durationMillis;
    detailedEvent.setException(exc);
    detailedEvent.sessionId = event.sessionId;
    detailedEvent.vpnState = event.vpnState;
    detailedEvent.setState(event.state);
    detailedEvent.connectivity = c.monitor.currentNetwork();
    detailedEvent.cellular = type;
    detailedEvent.sessionInfo = event.sessionInfo;
    // A connection end must carry an end reason. If it is null, this throws before anything is
    // reported.
    detailedEvent.endReason = Objects.requireNonNull(event.endReason);
    detailedEvent.host = event.host;
    detailedEvent.tags = event.tags;
    detailedEvent.vpnInfo = event.vpnInfo;
    detailedEvent.options = event.options;
    detailedEvent.details = event.details;
    detailedEvent.statusInfo = event.statusInfo;

    // Probe-derived fields are filled only when probe entries exist. An empty list leaves them at
    // their defaults.
    if (!addItems.isEmpty()) {
      detailedEvent.networkAvailability = NetworkProbe.successRatio(addItems);
      detailedEvent.pingOutput = NetworkProbe.pingOutput(addItems);
      detailedEvent.jsonReport = NetworkProbe.toJsonReport(addItems);
    }

    // Reporting happens synchronously here, so the returned event has already been handed to the
    // reporter.
    c.reporter.report(detailedEvent);

    return detailedEvent;
  }
}
