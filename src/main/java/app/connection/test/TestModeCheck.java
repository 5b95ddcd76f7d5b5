/*
 * Tells whether the stored test setting equals 1; when the setting is absent it defaults to 0, so
 * the answer is false.
 */
package app.connection.test;

import java.util.concurrent.Callable;

public final class TestModeCheck implements Callable<Boolean> {

    public final SdkSession config;

    public TestModeCheck(SdkSession config) {
        this.config = config;
    }

    @Override
    public final Boolean call() {
        return config.prefs.getLong("sdk:config:extra:test", 0L) == 1L;
    }
}
