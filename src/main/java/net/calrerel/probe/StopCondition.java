package net.calrerel.probe;

/**
 * Tells a step of a probe that it should no longer start its work.
 */
public interface StopCondition {
    /**
     * Checked before a step starts its work, so work that is already running is not stopped by it.
     */
    boolean isMet();
}
