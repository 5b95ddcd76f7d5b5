/*
 * Empty Marker implementation, and DEFAULT is one shared instance of it.
 */
package app.sdk.config;

public class NoOpHolder implements Marker {

    public static final Marker DEFAULT = new NoOpHolder();
}
