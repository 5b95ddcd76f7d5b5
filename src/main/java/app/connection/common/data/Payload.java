package app.connection.common.data;

import android.os.Parcelable;

/**
 * What a state event carries on the SDK's bus (PayloadParcelable): the VPN state
 * (app.route.callback.ConnectionState is the one kind).
 */
public interface Payload extends Parcelable {
}
