/*
 * Parcelable value that pairs a route string with an integer mask. Equality and the hash use both
 * fields. The parcel form writes the string and then the int, and the Parcel constructor reads
 * them back in that same order.
 */
package app.route.callback;

import android.os.Parcel;
import android.os.Parcelable;

public class Route implements Parcelable {

    public final String route;

    public final int mask;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Route.class != o.getClass()) return false;
        Route that = (Route) o;
        if (mask != that.mask) return false;
        // Assumes route is non-null, because it is dereferenced here without a check.
        return route.equals(that.route);
    }

    @Override
    public int hashCode() {
        int result = route.hashCode();
        // Example: a route with hash h and mask 24 gives 31 * h + 24, so equal routes with
        // different masks get different hashes.
        result = 31 * result + mask;
        return result;
    }

    @Override
    public String toString() {
        return "Route{" +
                "route='" + route + '\'' +
                ", mask=" + mask +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.route);
        parcel.writeInt(this.mask);
    }

    public static final Creator<Route> CREATOR = new Creator<Route>() {
        @Override
        public Route createFromParcel(Parcel parcel) {
            return new Route(parcel);
        }

        @Override
        public Route[] newArray(int size) {
            return new Route[size];
        }
    };

    public Route(String route, int mask) {
        this.route = route;
        this.mask = mask;
    }

    /**
     * Must read the fields in the order writeToParcel wrote them. Changing only one side would mix
     * up the string and the int.
     */
    public Route(Parcel parcel) {
        this.route = parcel.readString();
        this.mask = parcel.readInt();
    }

    @Override
    public int describeContents() {
        // Zero means no special contents, such as file descriptors, are written by writeToParcel.
        return 0;
    }
}
