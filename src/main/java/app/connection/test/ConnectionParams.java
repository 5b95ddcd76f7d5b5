package app.connection.test;

import java.util.Map;

/**
 * Key, label, value and extras are fixed at construction; only status may change afterwards.
 */
public class ConnectionParams {
    public final String key;
    public final String label;
    public final String value;
    public final Map<String, String> extras;
    public String status;

    public ConnectionParams(String key, String label, String value, String status, Map<String, String> extras) {
        this.key = key;
        this.label = label;
        this.value = value;
        this.status = status;
        this.extras = extras;
    }
}
