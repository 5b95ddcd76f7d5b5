package app.connection.core;

/**
 * Whether failed backend loads are retried.
 */
public interface ConfigProvider {
    /**
     * false means a failed backend load is reported without a retry.
     */
    boolean isEnabled();
}
