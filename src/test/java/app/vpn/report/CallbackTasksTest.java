/*
 * Schedules work an hour away and runs CancelableCallbackTask on it directly. The test checks that
 * the work ends up cancelled and that the callback hears only a timeout. events records every
 * callback call, in order.
 */
package app.vpn.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.tasks.Callback;

import com.infusiblecoder.kingvpnapp.AppProcessRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** The report's callback tasks: a null result, or a cancelled work and its timeout. */
@RunWith(AppProcessRunner.class)
public class CallbackTasksTest {
    private final List<Object> events = new ArrayList<>();
    private final Callback callback = new Callback() {
        @Override
        public void onResult(Object result) {
            events.add("result " + result);
        }

        @Override
        public void onTimeout() {
            events.add("timeout");
        }
    };

    @Test
    public void cancelableTaskCancelsTheWorkAndReportsTheTimeout() {
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        // The hour's delay keeps the work from running first, so "work" can never appear in
        // events.
        ScheduledFuture<?> work = scheduler.schedule(() -> events.add("work"), 1, TimeUnit.HOURS);

        new CancelableCallbackTask(work, callback).run();

        assertTrue(work.isCancelled());
        // No "result" entry appears, so onResult was never called.
        assertEquals(List.of("timeout"), events);
        // shutdownNow ends the scheduler thread so it does not outlive the test.
        scheduler.shutdownNow();
    }
}
