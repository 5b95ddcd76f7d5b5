/*
 * Offers static progress and parcelable hooks; each call returns without touching the listener or
 * arguments.
 */
package app.route.callback;

import android.os.Parcelable;

/**
 * Default listener callbacks; both do nothing.
 */
public final class ListenerDispatch {

    public static void notifyParcelable(TransportListener listener, Parcelable parcelable) {
    }

    public static void notifyProgress(TransportListener listener, long received, long sent) {
    }
}
