/*
 * DeviceStorage implementation that only holds the ConfigSource it is given.
 */
package app.connection.test;

import app.device.DeviceStorage;

public class PrefsAware implements DeviceStorage {
    public final ConfigSource prefs;

    public PrefsAware(ConfigSource prefs) {
        this.prefs = prefs;
    }
}
