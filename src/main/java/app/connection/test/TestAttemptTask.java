/*
 * Turns the outcome of one connection test attempt into a TestAttemptResult. The named value comes
 * from the previous task and the probe list from the task this one continues; to these it adds
 * elapsed time, attempt number, start time, state, the first item's primary IP and, when probes
 * exist, their success ratio, ping output and raw list.
 */
package app.connection.test;

import java.util.List;
import java.util.Objects;

import net.calrerel.probe.NetworkProbe;
import app.route.callback.Item;
import app.route.callback.RecordSet;

/**
 * Builds the result of one test attempt from the previous task's value and this task's probe
 * probeResults.
 */
public final class TestAttemptTask implements bolts.Continuation {
    public final RecordSet recordSet;
    public final int attempt;
    public final bolts.Task previousTask;
    public final long startTime;

    public TestAttemptTask(RecordSet recordSet, int attempt, bolts.Task previousTask, long startTime) {
        this.recordSet = recordSet;
        this.attempt = attempt;
        this.previousTask = previousTask;
        this.startTime = startTime;
    }

    @Override
    public final Object then(bolts.Task message) {
        ConnectionContext.LOGGER.log(null, "Test performed for state: %s attempt: %d", this.recordSet.state, Integer.valueOf(this.attempt));
        // A null result from the previous task makes the following check throw
        // NullPointerException.
        NamedValue named = (NamedValue) this.previousTask.getResult();
        Objects.requireNonNull(named, (String) null);
        // The first flag is true exactly when the named value is null; elapsed time is now minus
        // startTime, e.g. a start at 1000 ms and a finish at 1350 ms give 350.
        TestAttemptResult result = new TestAttemptResult(named.value == null, System.currentTimeMillis() - this.startTime, this.attempt, this.startTime, named.value, this.recordSet.state);
        List<Item> list = this.recordSet.items;
        // With no items the first value is left at its default.
        if (list.size() > 0) {
            result.firstValue = list.get(0).getPrimaryIp();
        }
        List probeResults = (List) message.getResult();
        // A null probe result leaves the success ratio, ping output and raw probeResults unset.
        if (probeResults != null) {
            result.successRatio = NetworkProbe.successRatio(probeResults);
            result.pingOutput = NetworkProbe.pingOutput(probeResults);
            result.rawResults = probeResults;
        }
        return result;
    }
}
