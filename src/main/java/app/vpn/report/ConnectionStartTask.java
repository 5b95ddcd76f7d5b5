package app.vpn.report;

import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.Bundle;

import app.core.transport.provider.credentials.ClientVersion;
import app.net.monitor.CellularNetworkType;
import app.route.callback.Item;
import app.vpn.info.RecordSet;
import service.ipc.client.Status;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Builds and sends the connection start event of an attempt. The session, region and protocol
 * come from the credentials' tracking extras (parent_caid, vl_code, server_protocol), the server
 * from the connection's snapshot.
 */
public final class ConnectionStartTask implements Callable<ConnectionStartEvent> {

    public final ConnectionReportService host;
    public final Exception error;
    /**
     * The snapshot the start is reported with (its first item is the server); StartInfoPairTask
     * pairs it with the event.
     */
    public final RecordSet info;
    public final Status details;
    public final Bundle extras;
    public final String status;

    public ConnectionStartTask(ConnectionReportService host,
                               Exception error,
                               RecordSet info,
                               Status details,
                               Bundle extras,
                               String status) {
        this.host = host;
        this.error = error;
        this.info = info;
        this.details = details;
        this.extras = extras;
        this.status = status;
    }

    @Override
    public ConnectionStartEvent call() {

        host.logger.logf(error, "Tracking connection start");

        ConnectionStartEvent event = new ConnectionStartEvent();

        CellularNetworkType cellularNetworkType = host.networkInfo.getCellularNetworkType();
        // The start took from the attempt's start until now.
        event.duration = System.currentTimeMillis() - details.timestamp;
        // A null error leaves the event without one.
        event.setError(error);

        event.attemptId = details.attemptId;
        event.timestamp = details.timestamp;
        event.setExtras(extras);

        event.connectionState = host.networkInfo.getConnectionState();
        event.cellularNetworkType = cellularNetworkType;

        // extras must not be null, since it is read here and copied above. A missing key gives
        // null, and then no key is sent for it.
        event.sessionId = extras.getString("parent_caid");
        event.status = status;
        event.region = extras.getString("vl_code");
        event.protocol = extras.getString("server_protocol");
        // info must be an app.route.callback.RecordSet, or this cast throws ClassCastException.
        List<Item> servers = ((app.route.callback.RecordSet) info).items;
        // An empty snapshot leaves server null, so no server key is sent.
        event.server = servers.isEmpty() ? null : servers.get(0).getPrimaryIp();
        VpnService service = host.vpnService;
        try {
            // If the lookup fails, appVersion stays null and is left out of the event.
            event.appVersion = service.getPackageManager().getPackageInfo(service.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        event.sdkVersion = ClientVersion.SDK_VERSION;
        // Sent here, before the event is returned, so the caller gets an event that has already
        // gone out.
        host.eventSender.send(event);

        return event;
    }
}
