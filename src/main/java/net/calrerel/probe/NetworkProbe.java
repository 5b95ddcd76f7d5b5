/*
 * Runs a set of network tests, keeps the results of those that finish without error, and turns
 * such a result list into a JSON report, the ping output or a rounded success ratio. The static
 * helpers hold no state and can take any result list.
 */
package net.calrerel.probe;

import service.ipc.task.Logger;
import bolts.Task;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkProbe {

    public final Logger logger =
            new Logger("NetworkFullProbe");

    public final Set<NetworkTest> tests;

    public NetworkProbe(List<NetworkTest> tests) {
        // Copying into a HashSet drops tests that are equal to one another and leaves the run
        // order, and so the result order, unspecified.
        this.tests = new HashSet<>(tests);
    }

    public Task<List<NetworkTestResult>> runAll() {
        final List<Task<NetworkTestResult>> rawResults = new ArrayList<>();
        // Tests start one after another on the caller's thread; the results are collected once
        // every test has completed.
        for (NetworkTest test : tests) {
            final Task<NetworkTestResult> res = test.run();
            rawResults.add(res);
        }
        // Runs once every task has finished; faulted tasks are logged and skipped, so the list can
        // be shorter than the test set.
        return Task.whenAll(rawResults).continueWith(
                all -> {
                    final List<NetworkTestResult> results = new ArrayList<>();
                    for (Task<NetworkTestResult> task : rawResults) {
                        if (task.isFaulted()) {
                            final Throwable error = task.getError();
                            logger.error(
                                    null,
                                    "Error by running network test ",
                                    error
                            );
                            continue;
                        }
                        results.add(task.getResult());
                    }
                    return results;
                }
        );
    }

    public static String toJsonReport(List<NetworkTestResult> results) {
        // An empty list gives an empty string, but a list holding only unreported results still
        // gives an object with an empty array.
        if (results.isEmpty()) {
            return "";
        }
        final JSONObject report = new JSONObject();
        final JSONArray reportArray = new JSONArray();
        for (NetworkTestResult result : results) {
            if (result.reported) {
                reportArray.put(result.toJson());
            }
        }
        try {
            report.put("network_availability_test", reportArray);
        } catch (JSONException ignore) {/**/}
        return report.toString();
    }

    public static String pingOutput(List<NetworkTestResult> results) {
        NetworkTestResult ping = null;
        for (NetworkTestResult result : results) {
            // Only the first "ping command" result is used, and its text is returned only if it
            // succeeded.
            if ("ping command".equals(result.type)) {
                ping = result;
                break;
            }
        }
        return ping != null && ping.success ? ping.result : "";
    }

    // Share of successful tests among the reported ones, rounded to two decimals
    public static float successRatio(List<NetworkTestResult> results) {
        float successful = 0;
        int ignored = 0;
        for (NetworkTestResult result : results) {
            if (!result.reported) {
                ignored++;
                continue;
            }
            if (result.success) {
                successful += 1;
            }
        }
        // With nothing reported the divisor would be zero, so ratio keeps successful, which is
        // then 0. Example: two of three reported results succeed, giving 0.6666667, rounded half
        // up to 0.67.
        float ratio = successful;
        if (results.size() - ignored > 0) {
            ratio = successful / (results.size() - ignored);
        }
        return new BigDecimal(Float.toString(ratio))
                .setScale(2, BigDecimal.ROUND_HALF_UP)
                .floatValue();
    }
}
