package net.calrerel.probe;

import com.anchorfree.pingtool.PingResult;
import com.anchorfree.pingtool.PingTool;

import service.ipc.task.Logger;

import java.util.Locale;

/**
 * The ping state a ping test's steps share and lock on: the ping tool, the id of the running
 * ping (0 for none) and a result kept from an earlier ping.
 */
public class PingManager {
    public final Logger logger = new Logger("PingCommandTest");
    public final PingTool pingTool;
    public long pingId;
    public PingResult lastResult;

    public PingManager(PingTool pingTool) {
        this.pingTool = pingTool;
    }

    /**
     * The ping's summary, e.g. "5 packets transmitted, 5 received, avg 0.2 ms".
     */
    public static String formatResult(PingResult result) {
        // Locale.US keeps the decimal point a dot on any device, e.g. "avg 0.2 ms" rather than
        // "avg 0,2 ms".
        return String.format(Locale.US, "%d packets transmitted, %d received, avg %.1f ms",
                result.getTransmitted(), result.getReceived(), result.getAverageMillis());
    }
}
