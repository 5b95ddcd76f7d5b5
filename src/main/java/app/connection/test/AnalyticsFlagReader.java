/*
 * Reads the stored analytics setting when called and returns it as a Boolean: true when the stored
 * long is 1, which is also the default.
 */
package app.connection.test;

import java.util.concurrent.Callable;

public final class AnalyticsFlagReader implements Callable {
    public final SdkSession service;

    public AnalyticsFlagReader(SdkSession sdkSession) {
        this.service = sdkSession;
    }

    @Override
    public final Object call() {
        return service.prefs.getLong("sdk:config:extra:analytics", 1) == 1;
    }
}
