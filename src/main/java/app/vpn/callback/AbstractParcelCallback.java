/*
 * Base for parcel consumers that keeps the concrete Parcelable class, so code holding the callback
 * can tell which type it expects.
 */
package app.vpn.callback;

import android.os.Parcelable;

public abstract class AbstractParcelCallback<T extends Parcelable> implements ParcelConsumer<T> {

    public final Class<T> parcelClass;

    public AbstractParcelCallback(Class<T> parcelClass) {
        this.parcelClass = parcelClass;
    }

}
