// Stand-in for the ad SDK's device state (the SDK is not rebuilt here).
package app.loader;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Takes snapshots of what the SDK knows of the device; the last one collected for the advertising
 * id is kept in advertisingIdState.
 */
public class SdkState {
    public static final AtomicReference<Snapshot> advertisingIdState = new AtomicReference<>();

    /** A new snapshot of the current state. */
    public Snapshot currentState() {
        return new Snapshot();
    }

    /** One reading of the device state; what it holds is the SDK's own. */
    public static class Snapshot {
    }

    /** A source the state is collected for. */
    public interface CollectionCallback {
    }
}
