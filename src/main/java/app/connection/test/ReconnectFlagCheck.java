/*
 * Tells whether the stored reconnect setting equals 1; when the setting is absent it defaults to
 * 1, so the answer is true.
 */
package app.connection.test;

import java.util.concurrent.Callable;

public final class ReconnectFlagCheck implements Callable<Boolean> {

    public final SdkSession config;

    public ReconnectFlagCheck(SdkSession config) {
        this.config = config;
    }

    @Override
    public final Boolean call() {
        return config.prefs.getLong("sdk:config:extra:reconnect", 1L) == 1L;
    }
}
