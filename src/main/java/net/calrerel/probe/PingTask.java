/*
 * Ends or collects a ping held in a shared PingManager and turns it into a NetworkTestResult,
 * locking on that manager so the state check and its reset happen together. A nonzero pingId means
 * a ping is running: it is stopped and the id cleared. Otherwise a stored lastResult is consumed
 * and cleared. With neither, an "invalid" result is returned.
 */
package net.calrerel.probe;

import com.anchorfree.pingtool.PingResult;

import java.util.Objects;
import java.util.concurrent.Callable;

import org.json.JSONException;

public final class PingTask implements Callable {
    public final PingManager session;

    @Override
    public final Object call() throws JSONException {
        synchronized (session) {
            NetworkTestResult result;
            if (session.pingId == 0L && session.lastResult == null) {
                result =
                        new NetworkTestResult("ping command", "invalid", "", false, false);
            } else if (session.pingId != 0L) {
                PingResult pingResult = session.pingTool.stopPing(session.pingId);
                if (pingResult == null) {
                    // A null from stopPing becomes EMPTY_RESULT so formatting and address lookup
                    // still have an object.
                    pingResult = PingResult.EMPTY_RESULT;
                }

                session.pingId = 0L;
                result = new NetworkTestResult(
                        "ping command",
                        PingManager.formatResult(pingResult),
                        pingResult.getIsAddess(),
                        true,
                        false);
            } else {
                PingResult pingResult = session.lastResult;
                Objects.requireNonNull(pingResult);

                result = new NetworkTestResult(
                        "ping command",
                        PingManager.formatResult(pingResult),
                        pingResult.getIsAddess(),
                        true,
                        false);
                session.lastResult = null;
            }
            return result;
        }
    }

    public PingTask(PingManager session) {
        this.session = session;
    }
}
