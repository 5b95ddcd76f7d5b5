package net.calrerel.probe;

import net.calrerel.tasks.Message;

/**
 * One diagnostic check; run returns a Message so failures can be carried as errors instead of
 * thrown.
 */
public interface NetworkTest {
    Message<NetworkTestResult> run();
}
