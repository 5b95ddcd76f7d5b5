/*
 * Continuation that runs once its antecedent task finishes. It passes the start event, session
 * info, connection state and extras to the host's startReport, along with an empty probe list and
 * the RecordSet produced by that task.
 */
package app.vpn.report;

import app.sdk.vpn.state.RecordSet;
import bolts.Continuation;
import bolts.Task;
import service.ipc.client.Status;

import android.os.Bundle;

import java.util.Collections;
import java.util.Objects;

public final class ConnectionStartContinuation implements Continuation {
  public final ConnectionHost connection;
  public final ConnectionStartEvent startEvent;
  public final Status sessionInfo;
  public final RecordSet connectionState;
  public final Bundle extras;

  public ConnectionStartContinuation(ConnectionHost connection, ConnectionStartEvent startEvent, Status sessionInfo, RecordSet connectionState, Bundle extras) {
    this.connection = connection;
    this.startEvent = startEvent;
    this.sessionInfo = sessionInfo;
    this.connectionState = connectionState;
    this.extras = extras;
  }

  @Override
  public Object then(Task results) {
    // A null task result throws NullPointerException with the given message instead of reporting
    // without a RecordSet.
    return connection.startReport(startEvent, Collections.emptyList(), sessionInfo, connectionState, extras, (RecordSet) Objects.requireNonNull(results.getResult(), "task must have not null result"), null);
  }
}
