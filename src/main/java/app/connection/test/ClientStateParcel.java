/*
 * Carries a connection state paired with client info across Android parcels. Only the state, the
 * carrier id and the base URL are written, and reading rebuilds a fresh ClientInfo from those
 * three values.
 */
package app.connection.test;

import app.route.callback.ConnectionState;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import com.anchorfree.partner.api.ClientInfo;

import java.util.Objects;

public class ClientStateParcel implements Parcelable {

    /**
     * Android uses this to rebuild instances from a parcel through the Parcel constructor and to
     * allocate typed arrays.
     */
    public static final Creator<ClientStateParcel> CREATOR = new Creator<ClientStateParcel>() {
        @Override
        public ClientStateParcel createFromParcel(Parcel in) {
            return new ClientStateParcel(in);
        }

        @Override
        public ClientStateParcel[] newArray(int size) {
            return new ClientStateParcel[size];
        }
    };

    public final Pair<ConnectionState, ClientInfo> statePair;

    public ClientStateParcel(Pair<ConnectionState, ClientInfo> stateAndClient) {
        this.statePair = stateAndClient;
    }

    /**
     * Reads fields in the same order that writeToParcel writes them: the serialized state, then
     * the carrier id, then the base URL, which is added to the builder's URL list. A null string
     * throws NullPointerException.
     */
    public ClientStateParcel(Parcel in) {
        ConnectionState connectionState = (ConnectionState) in.readSerializable();
        ClientInfo.Builder clientInfo = ClientInfo.newBuilder();
        clientInfo.carrierId = Objects.requireNonNull(in.readString());
        clientInfo.urls.add(Objects.requireNonNull(in.readString()));

        statePair = Pair.create(connectionState, clientInfo.build());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ClientStateParcel that = (ClientStateParcel) o;
        // Equality and hashCode look only at the state and the carrier id. Two parcels that differ
        // only in their URLs compare equal.
        return statePair.first.equals(that.statePair.first) &&
                statePair.second.getCarrierId().equals(that.statePair.second.getCarrierId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(statePair.first, statePair.second.getCarrierId());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the parcel constructor, or the values are read back into the
     * wrong fields.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        ConnectionState connectionState = statePair.first;
        parcel.writeSerializable(connectionState);
        ClientInfo clientInfo = statePair.second;
        parcel.writeString(clientInfo.getCarrierId());
        parcel.writeString(clientInfo.getBaseUrl());
    }
}
