/*
 * Holds one shared instance and a volatile started flag visible across threads.
 */
package app.tunnel.hydra;

public class HydraHandle
{
    public static final HydraHandle INSTANCE = new HydraHandle();

    public static volatile boolean started;
}
