/*
 * Shared no-op BundleCallback that ignores every result bundle, for callers that must pass a
 * callback but need no reply.
 */
package app.connection.test;

import android.os.Bundle;

import app.connection.service.bundle.BundleCallback;

public final class EmptyBundleListener implements BundleCallback {

    public static final EmptyBundleListener INSTANCE = new EmptyBundleListener();

    @Override
    public final void onResult(Bundle bundle) {
    }
}
