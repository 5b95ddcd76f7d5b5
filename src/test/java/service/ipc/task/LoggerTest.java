/*
 * Checks that each Logger method writes to Android's log under the logger's tag at the expected
 * priority once DefaultLogDelegate is the shared sink. ShadowLog records every line, and the test
 * compares the eight priorities in call order, then three messages for formatting and an appended
 * stack trace.
 */
package service.ipc.task;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import app.connection.vpn.DefaultLogDelegate;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.infusiblecoder.kingvpnapp.AppProcessRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(AppProcessRunner.class)
public class LoggerTest {

    @After
    public void restoreSink() {
        // DELEGATE is static, so it is reset after each test to keep other tests from logging
        // through this test's sink.
        Logger.DELEGATE = LogSink.NOOP;
    }

    @Test
    public void eachLevelReachesAndroidLogAtThatLevel() {
        Logger.DELEGATE = new DefaultLogDelegate(null, null);
        Logger logger = new Logger("TunnelTest");
        IllegalStateException failure = new IllegalStateException("x");

        logger.debug(null, "debug %d", 1);
        logger.info("info %s", "a");
        logger.log(null, "log");
        logger.logf(null, "logf %s", "b");
        logger.warn(failure, "warn");
        logger.error(failure, "error %s", "c");
        logger.logError(failure, "logError");
        logger.logWtf(failure);

        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("TunnelTest");
        // log and logf both come out at INFO, logError at ERROR and logWtf at ASSERT, in the same
        // order as the calls above.
        int[] levels = {Log.DEBUG, Log.INFO, Log.INFO, Log.INFO, Log.WARN, Log.ERROR, Log.ERROR, Log.ASSERT};
        assertEquals(levels.length, items.size());
        for (int i = 0; i < levels.length; i++) {
            assertEquals("line " + i, levels[i], items.get(i).type);
        }
        assertEquals("debug 1", items.get(0).msg);
        assertEquals("logf b", items.get(3).msg);
        // The error line holds the formatted text, a newline, then the throwable's trace, which
        // starts with its class name.
        assertEquals(true, items.get(5).msg.startsWith("error c\n" + IllegalStateException.class.getName()));
    }
}
