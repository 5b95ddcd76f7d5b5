/*
 * Continuation that packs the list, connection manager, probe results and state captured at
 * construction, together with the previous task's IP check result, into a ProbeUploadTask and
 * hands it to the shared EventSender. It yields null, so nothing downstream sees the upload's
 * outcome.
 */
package app.connection.test;

import java.util.List;

import bolts.Continuation;
import bolts.Task;
import app.connection.vpn.ipc.ConnectionManager;
import app.vpn.report.EventSender;
import app.route.callback.ConnectionState;

public final class ProbeUploadCallback implements Continuation {
    public final List items;
    public final ConnectionManager connectionManager;
    public final ProbeResults params;
    public final ConnectionState state;

    @Override
    public final Object then(Task message) {
        List list = this.items;
        ConnectionManager connectionManager = this.connectionManager;
        ProbeResults probeResults = this.params;
        ConnectionState connectionState = this.state;
        // A result of another type fails this cast with ClassCastException; a null result is
        // passed on as null.
        ProbeUploadTask uploadTask = new ProbeUploadTask(list, connectionManager, probeResults, (ProbeDataSource.IpCheckResult) message.getResult(), connectionState);
        EventSender.INSTANCE.send(uploadTask);
        return null;
    }

    public ProbeUploadCallback(List items, ConnectionManager connectionManager, ProbeResults params, ConnectionState state) {
        this.items = items;
        this.connectionManager = connectionManager;
        this.params = params;
        this.state = state;
    }
}
