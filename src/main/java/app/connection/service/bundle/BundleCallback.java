package app.connection.service.bundle;

/**
 * The result bundle callback (app.sdk.internal.ipc.BundleCallback) under its other package.
 */
public interface BundleCallback extends app.sdk.internal.ipc.BundleCallback {
}
