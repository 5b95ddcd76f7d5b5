package app.sdk.internal.ipc;

import android.os.Bundle;

/**
 * Gets the result bundle of a service call.
 */
public interface BundleCallback {
    /**
     * Receives the service call's result as a Bundle; this interface has no separate error path.
     */
    void onResult(Bundle bundle);
}
