package net.calrerel.probe;

import com.anchorfree.pingtool.PingTool;

import java.net.InetAddress;

import bolts.Task;

/**
 * The ping test: resolves the host, pings its IPv4 address through the ping tool until
 * PING_MILLIS after the start, then reports the ping's summary ("ping command", left out of the
 * report and the success ratio). A host resolved only after that time is not pinged.
 */
public class PingCommandTest extends PingManager implements NetworkTest {
    /**
     * Counted from the call to run, so time spent resolving the host uses up part of this budget.
     */
    public static final long PING_MILLIS = 1000;

    public final String host;

    public PingCommandTest(PingTool pingTool, String host) {
        super(pingTool);
        this.host = host;
    }

    @Override
    public Task<NetworkTestResult> run() {
        // The deadline is fixed before the lookup starts, and every later step checks against this
        // same moment.
        final long deadline = System.currentTimeMillis() + PING_MILLIS;
        return Task.callInBackground(() -> InetAddress.getByName(host))
                .continueWith(new PingHostCallback(this, () -> System.currentTimeMillis() >= deadline, host))
                .continueWith(new PingErrorCallback(this))
                .continueWithTask(new TimeoutFunction(deadline, null))
                .continueWith(pinged -> new PingTask(this).call());
    }
}
