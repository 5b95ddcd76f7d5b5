package app.route.callback.credentials;

import android.os.Parcelable;

/**
 * The per-app policy of a VPN start as the service's start and credentials steps carry it; the
 * binder's VpnConfig is one.
 */
public interface CredentialsCallback extends Parcelable {
}
