/*
 * Reads the stored captive-portal setting when called and returns it as a Boolean; an absent value
 * defaults to 0, so the result is then false.
 */
package app.connection.test;

import java.util.concurrent.Callable;

public final class CaptivePortalFlagReader implements Callable {
    public final SdkSession service;

    public CaptivePortalFlagReader(SdkSession sdkSession) {
        this.service = sdkSession;
    }

    @Override
    public final Object call() {
        return service.prefs.getLong("sdk:config:extra:captive-portal", 0) == 1;
    }
}
