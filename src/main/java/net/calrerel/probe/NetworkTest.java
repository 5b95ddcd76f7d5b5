package net.calrerel.probe;

import bolts.Task;

/**
 * One diagnostic check; run returns a Task so failures can be carried as errors instead of
 * thrown.
 */
public interface NetworkTest {
    Task<NetworkTestResult> run();
}
