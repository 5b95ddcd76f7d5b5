package app.network.reconnect;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.core.transport.provider.credentials.ClientVersion;
import app.route.callback.credentials.CredentialsCallback;
import app.route.tasks.StartParams;

/**
 * The parameters of the last VPN start, as the service keeps them for a reconnect or an always-on
 * start and stores them through the app's credentials provider ("store_start_params"; the app
 * keeps them as JSON under "key:last_start_params"): the virtual location (caid), the start
 * reason (source), the per-app policy, the start bundle, and the app's session id, transport and
 * client version.
 */
public class ConnectionTarget implements Parcelable, StartParams, ReconnectEndpoint {
    public static final Creator<ConnectionTarget> CREATOR = new Creator<ConnectionTarget>() {
        @Override
        public ConnectionTarget createFromParcel(Parcel in) {
            // Reads fields in writeToParcel's exact order. Changing either side alone misreads
            // every later field.
            Builder builder = newBuilder();
            builder.caid = in.readString();
            builder.source = in.readString();
            builder.appPolicy = in.readParcelable(ConnectionTarget.class.getClassLoader());
            builder.extras = in.readBundle(ConnectionTarget.class.getClassLoader());
            // Booleans travel as ints, with any nonzero value meaning true.
            builder.keepTunnel = in.readInt() != 0;
            builder.freshStart = in.readInt() != 0;
            builder.sessionId = in.readString();
            builder.transport = in.readString();
            String version = in.readString();
            // Only the version string is parcelled: null stays null, and anything else gets a new
            // ClientVersion.
            builder.version = version == null ? null : new ClientVersion(version);
            builder.extra = in.readString();
            return builder.build();
        }

        @Override
        public ConnectionTarget[] newArray(int size) {
            return new ConnectionTarget[size];
        }
    };

    public final String caid;
    public final String source;
    /**
     * Not kept in the app's JSON copy: an always-on start from it uses the default policy.
     */
    public final transient CredentialsCallback appPolicy;
    public final Bundle extras;
    public final boolean keepTunnel;
    public final boolean freshStart;
    public final String sessionId;
    public final String transport;
    public final ClientVersion version;
    public final String extra;

    /**
     * Copies the builder's values as they are now. Later builder changes do not reach this target,
     * but extras stays the same Bundle object.
     */
    public ConnectionTarget(Builder builder) {
        caid = builder.caid;
        source = builder.source;
        appPolicy = builder.appPolicy;
        extras = builder.extras;
        keepTunnel = builder.keepTunnel;
        freshStart = builder.freshStart;
        sessionId = builder.sessionId;
        transport = builder.transport;
        version = builder.version;
        extra = builder.extra;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(caid);
        dest.writeString(source);
        // A null appPolicy is written as a null marker and read back as null.
        dest.writeParcelable(appPolicy, flags);
        dest.writeBundle(extras);
        dest.writeInt(keepTunnel ? 1 : 0);
        dest.writeInt(freshStart ? 1 : 0);
        dest.writeString(sessionId);
        dest.writeString(transport);
        // Writes the bare version string, or null, to match the reader.
        dest.writeString(version == null ? null : version.sdkVersion);
        dest.writeString(extra);
    }

    @Override
    public String toString() {
        // The text form shows only caid, source and extras.
        return "ConnectionTarget{caid='" + caid + "', source='" + source + "', extras=" + extras + '}';
    }

    public static class Builder {
        public String caid;
        public String source;
        public CredentialsCallback appPolicy;
        /**
         * Starts as an empty Bundle, so a built target has non-null extras unless a caller sets
         * this to null.
         */
        public Bundle extras = new Bundle();
        public boolean keepTunnel;
        public boolean freshStart;
        public String sessionId;
        public String transport;
        public ClientVersion version;
        public String extra;

        public ConnectionTarget build() {
            return new ConnectionTarget(this);
        }
    }
}
