/*
 * Passes one stored Parcelable to the owner's listener through onParcelable, so the delivery can
 * be queued and run later on an executor.
 */
package app.route.callback;

import android.os.Parcelable;

public final class DeliverParcelableRunnable implements Runnable {
    public final EventTarget owner;
    public final Parcelable parcelable;

    public DeliverParcelableRunnable(EventTarget owner, Parcelable parcelable) {
        this.owner = owner;
        this.parcelable = parcelable;
    }

    @Override
    public final void run() {
        this.owner.listener.onParcelable(this.parcelable);
    }
}
