/*
 * A shared BundleCallback whose onResult does nothing, so any Bundle passed to it is discarded.
 */
package app.connection.test;

import android.os.Bundle;

import app.sdk.internal.ipc.BundleCallback;

public final class BundleResultHandler implements BundleCallback {

    public static final BundleResultHandler INSTANCE = new BundleResultHandler();

    @Override
    public void onResult(Bundle bundle) {
    }
}
