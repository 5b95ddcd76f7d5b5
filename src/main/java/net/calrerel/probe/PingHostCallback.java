/*
 * Runs after a host lookup: unless the stop condition is already met, it pings the resolved
 * address and stores the returned id in the pinger's pingId. When the lookup yields no address, it
 * logs that the ping was skipped.
 */
package net.calrerel.probe;

import bolts.Task;
import bolts.Continuation;

import java.net.Inet4Address;
import java.net.InetAddress;

public final class PingHostCallback implements Continuation {
    public final StopCondition stopCondition;
    public final PingCommandTest pinger;
    public final String host;

    public PingHostCallback(PingCommandTest pinger,
                            StopCondition stopCondition,
                            String host) {
        this.pinger = pinger;
        this.stopCondition = stopCondition;
        this.host = host;
    }

    @Override
    public final Object then(Task task) {
        // The stop check and the pingId write happen under the pinger's monitor, so code
        // synchronized on the same pinger sees them as one step.
        synchronized (pinger) {
            if (!stopCondition.isMet()) {
                final InetAddress address = (InetAddress) task.getResult();
                if (address != null) {
                    // An address that is not IPv4 is skipped without any log entry.
                    if (address instanceof Inet4Address) {
                        final String hostAddress = address.getHostAddress();
                        pinger.pingId = pinger.pingTool.startPing(hostAddress);
                    }
                } else {
                    pinger.logger.error(null, "Error by resolving domain: " + host + ". Ping command was skipped.");
                }
            }
            return null;
        }
    }
}
