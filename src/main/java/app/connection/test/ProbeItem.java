package app.connection.test;

import net.calrerel.probe.NetworkTestResult;

/**
 * One network test result as the probe upload reports it.
 */
public class ProbeItem extends NetworkTestResult {

    public ProbeItem(String type, String result, String url, boolean success) {
        // The fields pass straight through. The JSON form comes from NetworkTestResult.
        super(type, result, url, success);
    }
}
