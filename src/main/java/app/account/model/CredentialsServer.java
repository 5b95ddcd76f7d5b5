/*
 * Server entry (name, address, port, country) filled from JSON by Gson and passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package app.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CredentialsServer implements Parcelable {

    /**
     * Android rebuilds instances from a Parcel through this creator, which hands off to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<CredentialsServer> CREATOR = new Parcelable.Creator() {
        @Override
        public CredentialsServer createFromParcel(Parcel parcel) {
            return new CredentialsServer(parcel);
        }

        @Override
        public CredentialsServer[] newArray(int size) {
            return new CredentialsServer[size];
        }
    };

    @SerializedName("name") private String name;

    @SerializedName("address") private String address;

    @SerializedName("port") private int port;

    @SerializedName("country") private String country;

    /**
     * Address starts as an empty string rather than null; name and country stay null and port 0
     * unless Gson fills them.
     */
    public CredentialsServer() {
        address = "";
    }

    public String getCountry() {
        return country;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "CredentialsServer{"
            + "name='" + name + '\''
            + ", address='" + address + '\''
            + ", port=" + port
            + ", country='" + country + '\''
            + '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Written as string, string, int, string; the Parcel constructor reads in this exact
        // order, so reordering either side shifts values into the wrong fields.
        parcel.writeString(name);
        parcel.writeString(address);
        parcel.writeInt(port);
        parcel.writeString(country);
    }

    public CredentialsServer(Parcel parcel) {
        name = parcel.readString();
        address = parcel.readString();
        port = parcel.readInt();
        country = parcel.readString();
    }
}
