/*
 * Checks NetworkProbe.runAll with two NetworkTest lambdas. One returns a Task completed by hand
 * through a TaskCompletionSource; the other fails at once with an IOException. The report must
 * stay incomplete until the pending test finishes, then hold only the successful result.
 */
package net.calrerel.probe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import bolts.Task;
import bolts.TaskCompletionSource;

import org.junit.Test;

/** runAll reports once every network test has finished, leaving out the failed ones. */
public class NetworkProbeTest {

    @Test
    public void runAllWaitsForLateTestsAndDropsFailedOnes() throws Exception {
        TaskCompletionSource<NetworkTestResult> ping = new TaskCompletionSource<>();
        // Each call returns the same pending task, which is completed only by setResult below.
        NetworkTest pingTest = ping::getTask;
        NetworkTest failingTest = () -> Task.forError(new IOException("no route"));

        Task<List<NetworkTestResult>> report = new NetworkProbe(Arrays.asList(pingTest, failingTest)).runAll();
        // Not complete, because the ping task is still pending even though the failing one has
        // ended.
        assertFalse(report.isCompleted());

        ping.setResult(new NetworkTestResult("ping command", "3 packets received", "", true));

        // Fails after five seconds instead of hanging if the report never completes.
        assertTrue(report.waitForCompletion(5, TimeUnit.SECONDS));
        List<NetworkTestResult> results = report.getResult();
        assertEquals(1, results.size());
        assertEquals("3 packets received", NetworkProbe.pingOutput(results));
        // One result, and it succeeded, so the ratio is exactly 1.0; the delta is zero.
        assertEquals(1.0f, NetworkProbe.successRatio(results), 0f);
    }
}
