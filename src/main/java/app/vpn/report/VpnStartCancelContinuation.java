/*
 * Handles a cancelled VPN start: it decides whether to probe the network, then chains a
 * CancelledStartDetailsTask on the host's executor to report the start details. A
 * StartCancelledException within the configured cancel threshold of the session timestamp skips
 * probing. Any other exception, or a cancel that came later than the threshold, runs all probes.
 */
package app.vpn.report;

import app.sdk.vpn.state.RecordSet;
import bolts.Continuation;
import bolts.Task;
import service.ipc.client.Status;
import vpn.exceptions.StartCancelledException;

import android.os.Bundle;

import java.util.Collections;
import java.util.Objects;

public final class VpnStartCancelContinuation implements Continuation {
  public final ConnectionHost connection;
  public final Status session;
  public final Exception exception;
  public final ConnectionStartEvent startEvent;
  public final RecordSet connectionState;
  public final Bundle extras;

  public VpnStartCancelContinuation(ConnectionHost connection, Status session, Exception exception, ConnectionStartEvent startEvent, RecordSet connectionState, Bundle extras) {
    this.connection = connection;
    this.session = session;
    this.exception = exception;
    this.startEvent = startEvent;
    this.connectionState = connectionState;
    this.extras = extras;
  }

  @Override
  public Object then(Task parent) {
    ConnectionHost c = this.connection;
    Status session = this.session;
    Exception exc = this.exception;
    ConnectionStartEvent event = this.startEvent;
    RecordSet connectionState = this.connectionState;
    Bundle extras = this.extras;

    c.logger.log(null, "Start vpn task is cancelled, check timeout, test network and report start details");

    Task results;
    // Example: with cancelThreshold 5000 and a session 3000 ms old, a StartCancelledException
    // takes the empty-list branch, while at 6000 ms it probes. Because the age comes from
    // currentTimeMillis, session.timestamp and the threshold are both in milliseconds.
    if (exc instanceof StartCancelledException && System.currentTimeMillis() - session.timestamp <= c.config.cancelThreshold) {
      results = Task.forResult(Collections.emptyList());
    } else {
      c.logger.log(null, "Connection was too long, test network on cancel");
      results = Objects.requireNonNull(c.prober.runAll());
    }

    // The details task gets the probe results through this chain, plus the parent task and the
    // exception.
    return results.continueWithTask(new CancelledStartDetailsTask(c, event, session, connectionState, extras, parent, exc), c.executor, null);
  }
}
