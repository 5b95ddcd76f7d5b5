package app.sdk.vpn.monitor;

import net.calrerel.probe.NetworkTest;

import java.util.List;

/**
 * Holds the network probe (net.calrerel.probe.NetworkProbe) under the name the end details report
 * uses.
 */
public final class NetworkTests {

    public static class NetworkProbe extends net.calrerel.probe.NetworkProbe {

        /**
         * Passes the tests to the base probe unchanged and adds no behavior.
         */
        public NetworkProbe(List<NetworkTest> tests) {
            super(tests);
        }
    }
}
