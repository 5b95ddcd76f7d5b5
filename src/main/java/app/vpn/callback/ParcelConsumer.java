/*
 * Single-method callback that receives a Parcelable of the declared type.
 */
package app.vpn.callback;

import android.os.Parcelable;

public interface ParcelConsumer<T extends Parcelable> {
    void accept(T parcel);
}
