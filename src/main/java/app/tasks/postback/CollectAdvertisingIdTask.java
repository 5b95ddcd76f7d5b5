/*
 * Reads the SDK's current state snapshot and stores it in the shared static advertisingIdState
 * holder, after first requiring the source to be a SdkState.CollectionCallback.
 */
package app.tasks.postback;

import app.loader.AdSdk;
import app.loader.SdkState;

import java.util.Objects;

// Stores the current state snapshot as the collected advertising id state.
public class CollectAdvertisingIdTask extends BaseTask {

    public final Source source;

    public CollectAdvertisingIdTask(AdSdk config, Source source) {
        super("TaskCollectAdvertisingId", config, true);
        this.source = source;
    }

    @Override
    public void run() {
        SdkState.Snapshot snapshot = sdk.stateProvider.currentState();
        // The cast throws if source is not a SdkState.CollectionCallback and requireNonNull throws
        // on null, so in either case run ends before the snapshot is stored.
        Objects.requireNonNull((SdkState.CollectionCallback) source);
        SdkState.advertisingIdState.set(snapshot);
    }

    public interface Source {
    }
}
