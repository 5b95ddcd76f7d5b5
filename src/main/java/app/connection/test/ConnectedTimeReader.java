/*
 * Reads the stored manual-connection timestamp from session preferences as a boxed Long, falling
 * back to 0 when no value is stored.
 */
package app.connection.test;

import java.util.concurrent.Callable;

public final class ConnectedTimeReader implements Callable {
    public final SdkSession owner;

    @Override
    public final Object call() {
        return Long.valueOf(this.owner.prefs.getLong("sdk:config:manual:connected-ts", 0L));
    }

    public ConnectedTimeReader(SdkSession sessionRepository) {
        this.owner = sessionRepository;
    }
}
