/*
 * Runs after a connection ends: it logs the exception, decides whether to run network probes, and
 * chains a ConnectionReportTask onto the probe results on the host's executor. Probes run only for
 * a VpnException that is not a permission cancellation or revocation; in every other case an
 * already-completed empty list is used instead.
 */
package app.vpn.report;

import bolts.Continuation;
import bolts.Task;
import vpn.exceptions.PermissionCancelledException;
import vpn.exceptions.PermissionsRevokedException;
import vpn.exceptions.VpnException;

import java.util.Collections;
import java.util.Objects;

public final class ConnectionEndContinuation implements Continuation {
  public final ConnectionHost connection;
  public final Exception exception;

  public ConnectionEndContinuation(ConnectionHost connection, Exception exception) {
    this.connection = connection;
    this.exception = exception;
  }

  @SuppressWarnings("unchecked")
  @Override
  public Object then(Task parent) {
    ConnectionHost c = this.connection;
    Exception exc = this.exception;

    c.logger.log(exc, "Event connection end sent, prepare connection notifyStopped details, exception is");

    // A null exception fails every instanceof check, so isInternal is false and no probes run for
    // a clean stop.
    boolean isInternal =
        exc instanceof VpnException
            && !(exc instanceof PermissionCancelledException)
            && !(exc instanceof PermissionsRevokedException);

    Task results;
    if (isInternal) {
      results = Objects.requireNonNull(c.prober.runAll());
    } else {
      results = Task.forResult(Collections.emptyList());
    }

    // The empty list stands for "no probe data". Either way, the report task runs on c.executor
    // once the results task completes.
    return results.continueWithTask(new ConnectionReportTask(c, parent, results, exc), c.executor, null);
  }
}
