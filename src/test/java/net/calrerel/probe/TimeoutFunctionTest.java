package net.calrerel.probe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import bolts.CancellationTokenSource;
import bolts.Task;

import org.junit.Test;

/** TimeoutFunction holds a result back until its deadline, then hands on the result itself. */
public class TimeoutFunctionTest {

    @Test
    public void givesTheResultOnceTheDeadlinePasses() throws Exception {
        long deadline = System.currentTimeMillis() + 200;
        Task<String> probe = Task.forResult("ping ok");

        Task<?> delayed = (Task<?>) new TimeoutFunction(deadline, new CancellationTokenSource().getToken())
                .then(probe);

        assertTrue(delayed.waitForCompletion(5, TimeUnit.SECONDS));
        assertTrue(System.currentTimeMillis() >= deadline);
        assertEquals("ping ok", delayed.getResult());
    }
}
