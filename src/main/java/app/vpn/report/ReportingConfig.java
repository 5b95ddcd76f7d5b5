/*
 * Immutable value holding the three reporting timings in milliseconds, with value-based equality,
 * hashing and text form.
 */
package app.vpn.report;

import java.util.concurrent.TimeUnit;

/**
 * Config object for connection reporting: delays and cancel threshold, in milliseconds.
 */
public class ReportingConfig {
    /**
     * Defaults are a 1000 ms start delay, a 30000 ms details delay and a 5000 ms cancel threshold.
     */
    public static final ReportingConfig DEFAULT = new ReportingConfig(
            TimeUnit.SECONDS.toMillis(1),
            TimeUnit.SECONDS.toMillis(30),
            TimeUnit.SECONDS.toMillis(5)
    );

    public final long connectionStartDelay;
    public final long connectionStartDetailsDelay;
    public final long cancelThreshold;

    public ReportingConfig(long connectionStartDelay, long connectionStartDetailsDelay, long cancelThreshold) {
        this.connectionStartDelay = connectionStartDelay;
        this.connectionStartDetailsDelay = connectionStartDetailsDelay;
        this.cancelThreshold = cancelThreshold;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        // Classes are compared exactly, so a subclass instance never equals a ReportingConfig,
        // even with equal fields.
        if (o == null || ReportingConfig.class != o.getClass()) return false;

        ReportingConfig that = (ReportingConfig) o;

        if (connectionStartDelay != that.connectionStartDelay) return false;
        if (connectionStartDetailsDelay != that.connectionStartDetailsDelay) return false;
        return cancelThreshold == that.cancelThreshold;
    }

    @Override public int hashCode() {
        // Each long is folded to an int by XORing its high and low halves, then mixed with factor
        // 31. For DEFAULT this gives 1000, then 31*1000+30000=61000, then 31*61000+5000=1896000.
        int result = (int) (connectionStartDelay ^ (connectionStartDelay >>> 32));
        result = 31 * result + (int) (connectionStartDetailsDelay ^ (connectionStartDetailsDelay >>> 32));
        result = 31 * result + (int) (cancelThreshold ^ (cancelThreshold >>> 32));
        return result;
    }

    @Override public String toString() {
        // The text prefix is ConnectionReportingConfig, not the class name.
        StringBuilder b = new StringBuilder("ConnectionReportingConfig{");
        b.append("connectionStartDelay=").append(connectionStartDelay);
        b.append(", connectionStartDetailsDelay=").append(connectionStartDetailsDelay);
        b.append(", cancelThreshold=").append(cancelThreshold);
        b.append('}');
        return b.toString();
    }
}
