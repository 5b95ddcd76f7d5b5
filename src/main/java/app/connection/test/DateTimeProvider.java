package app.connection.test;

/**
 * The clock the SDK reads its timestamps from.
 */
public class DateTimeProvider {
    /**
     * Wall-clock time, so it can jump when the device's clock is changed.
     */
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
