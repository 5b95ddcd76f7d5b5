/*
 * Hands one Parcelable to each parcel callback in the session whose parcelClass matches it. A
 * callback therefore receives only parcels of its class or a subclass.
 */
package service.ipc.client;

import app.vpn.callback.ParcelConsumer;
import app.vpn.callback.AbstractParcelCallback;

import android.os.Parcelable;

public final class ParcelableNotifier implements Runnable {
    public final SessionContext session;
    public final Parcelable parcel;

    public ParcelableNotifier(SessionContext ctx, Parcelable p) {
        session = ctx;
        parcel = p;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void run() {
        SessionContext ctx = session;
        Parcelable par = parcel;

        for (AbstractParcelCallback callback : ctx.parcelListeners) {
            // This isInstance check backs the unchecked cast below. A null parcel matches no
            // callback, since isInstance returns false for null.
            if (callback.parcelClass.isInstance(par)) {
                ((ParcelConsumer<Parcelable>)callback).accept(par);
            }
        }
    }
}
