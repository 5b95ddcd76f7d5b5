package app.connection.test;

import net.calrerel.probe.NetworkTestResult;

import java.util.List;

import app.client.core.state.Status;

/**
 * The outcome of one connection test attempt: whether the test request succeeded, how long the
 * attempt took from its start, the attempt number, its start time, the error name when it failed
 * and the state of the tested connection; then the first server's IP and the network probe's
 * success ratio, ping output and results when those ran.
 */
public class TestAttemptResult {
    public final boolean success;
    /**
     * Time from startTime to the end of the attempt.
     */
    public final long duration;
    public final int attempt;
    public final long startTime;
    /**
     * Set when the attempt failed.
     */
    public final String error;
    public final Status state;

    /**
     * The four fields below are filled after construction. They keep null or 0 when the probe did
     * not run.
     */
    public String firstValue;
    public float successRatio;
    public String pingOutput;
    public List<NetworkTestResult> rawResults;

    /**
     * The fields above are fixed per attempt.
     */
    public TestAttemptResult(boolean success, long duration, int attempt, long startTime, String error, Status state) {
        this.success = success;
        this.duration = duration;
        this.attempt = attempt;
        this.startTime = startTime;
        this.error = error;
        this.state = state;
    }
}
