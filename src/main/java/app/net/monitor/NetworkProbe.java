package app.net.monitor;

import net.calrerel.probe.NetworkTest;

import java.util.List;

/**
 * The network probe (net.calrerel.probe.NetworkProbe) under the name the start details report
 * uses.
 */
public class NetworkProbe extends net.calrerel.probe.NetworkProbe {

    public NetworkProbe(List<NetworkTest> tests) {
        // Hands the tests to the parent unchanged.
        super(tests);
    }
}
