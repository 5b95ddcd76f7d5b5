package app.route.callback.config;

import android.os.Parcel;
import android.os.Parcelable;

import app.network.reconnect.ReconnectSettings;
import app.route.TransportFactory;
import app.route.callback.setup.ConfigHandler;

import com.google.gson.Gson;

import net.calrerel.probe.NetworkProbeFactory;

/**
 * The VPN service's config: the transport factory, the network probe factory (none: the default
 * one), the pre-connect handler (none: EmptyConfigHandler) and the reconnect settings. Its JSON
 * form, e.g. {"transport": {"type": "a.Factory"}, "reconnect": {"enabled": true, "maxAttempts": 3}},
 * is the form of the bundled config and of the stored one, and goes into the parcel.
 */
public class VpnConfig implements Parcelable {

    /**
     * One shared Gson both reads and writes, so fromJson accepts exactly the form toJson produces.
     */
    private static final Gson GSON = new Gson();

    public static final Creator<VpnConfig> CREATOR = new Creator<VpnConfig>() {
        @Override
        public VpnConfig createFromParcel(Parcel in) {
            // The parcel holds only the JSON string writeToParcel wrote; both sides must change
            // together.
            return fromJson(in.readString());
        }

        @Override
        public VpnConfig[] newArray(int size) {
            return new VpnConfig[size];
        }
    };

    private final ClassSpec<TransportFactory> transport;
    private final ClassSpec<NetworkProbeFactory> probe;
    private final ClassSpec<ConfigHandler> handler;
    private final ReconnectSettings reconnect;

    public VpnConfig(ClassSpec<TransportFactory> transport, ClassSpec<NetworkProbeFactory> probe, ClassSpec<ConfigHandler> handler, ReconnectSettings reconnect) {
        this.transport = transport;
        this.probe = probe;
        this.handler = handler;
        this.reconnect = reconnect;
    }

    public static VpnConfig fromJson(String json) {
        // Gson fills the fields without calling this class's constructor; a key absent from the
        // JSON leaves its spec or settings null.
        return GSON.fromJson(json, VpnConfig.class);
    }

    public String toJson() {
        return GSON.toJson(this);
    }

    public ClassSpec<TransportFactory> getTransportSpec() {
        return transport;
    }

    public ClassSpec<NetworkProbeFactory> getProbeSpec() {
        return probe;
    }

    public ClassSpec<ConfigHandler> getHandlerSpec() {
        return handler;
    }

    public ReconnectSettings getReconnectSettings() {
        return reconnect;
    }

    @Override
    public int describeContents() {
        // 0, since the parcel carries only a string and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole config goes in as one string; flags are not used.
        dest.writeString(toJson());
    }
}
