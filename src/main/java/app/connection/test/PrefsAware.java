package app.connection.test;

import app.device.DeviceStorage;

/**
 * Only holds the given prefs and declares no methods of its own.
 */
public class PrefsAware implements DeviceStorage {
    public final ConfigBuilder prefs;

    public PrefsAware(ConfigBuilder prefs) {
        this.prefs = prefs;
    }
}
