/*
 * Callable that builds and sends the connection end event. It measures how long the connection
 * lasted after startup, copies the identity fields of the start event, and adds the current
 * network state from the host and the traffic counters from the end info. It then returns the
 * event it sent.
 */
package app.vpn.report;

import app.net.monitor.CellularNetworkType;
import app.vpn.info.ConnectionEndInfo;

import java.util.concurrent.Callable;

public final class ConnectionEndTask implements Callable<ConnectionEndEvent> {

    public final ConnectionReportService host;
    public final ConnectionStartEvent startEvent;
    public final ConnectionEndInfo info;
    public final Exception error;
    public final String status;

    public ConnectionEndTask(ConnectionReportService host,
                             ConnectionStartEvent startEvent,
                             ConnectionEndInfo info,
                             Exception error,
                             String status) {
        this.host = host;
        this.startEvent = startEvent;
        this.info = info;
        this.error = error;
        this.status = status;
    }

    @Override
    public ConnectionEndEvent call() {

        host.logger.logf(null, "Tracking connection end");

        long tStart = System.currentTimeMillis();
        // Time since the connection finished starting: for example, now 10000, start timestamp
        // 4000 and start duration 1500 give 4500 ms.
        long duration = tStart - startEvent.timestamp - startEvent.duration;

        ConnectionEndEvent event = new ConnectionEndEvent();

        CellularNetworkType cellularNetworkType = host.networkInfo.getCellularNetworkType();
        event.bytesIn = info.bytesIn;
        event.bytesOut = info.bytesOut;
        event.durationMillis = duration;
        event.setError(error);

        event.attemptId = startEvent.attemptId;
        // The end event keeps the start timestamp and attempt id, so both events of one attempt
        // share them.
        event.timestamp = startEvent.timestamp;
        event.setExtras(startEvent.extras);

        event.connectionState = host.networkInfo.getConnectionState();
        event.cellularNetworkType = cellularNetworkType;

        event.sessionId = startEvent.sessionId;
        event.status = status;
        event.region = startEvent.region;
        event.protocol = startEvent.protocol;
        event.appVersion = startEvent.appVersion;
        event.sdkVersion = startEvent.sdkVersion;
        event.deviceId = startEvent.deviceId;
        event.userId = startEvent.userId;
        // The event is sent before it is returned, so a caller that receives it knows it has
        // already reached the listener.
        host.eventSender.send(event);

        return event;
    }
}
