package vpn.service.ipc.aidl.config;

import android.os.Parcel;
import android.os.Parcelable;

import app.route.vpn.callback.params.ConnectConfig;
import app.vpn.sdk.service.tunnel.TunnelConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The per-app part of a VPN start as the service gets it: which apps go through the tunnel (all,
 * only the listed ones, or all but the listed ones).
 */
public class VpnConfig implements Parcelable, ConnectConfig, TunnelConfig {
    /**
     * Modes cross as plain ints; neither the constructor nor the Creator checks that the value is
     * one of these three.
     */
    public static final int MODE_ALL = 0;
    public static final int MODE_FOR_APPS = 1;
    public static final int MODE_EXCEPT_APPS = 2;

    public static final Creator<VpnConfig> CREATOR = new Creator<VpnConfig>() {
        @Override
        public VpnConfig createFromParcel(Parcel in) {
            // Reads in the order writeToParcel writes: mode first, then the app list.
            int mode = in.readInt();
            List<String> apps = new ArrayList<>();
            in.readStringList(apps);
            return new VpnConfig(mode, apps);
        }

        @Override
        public VpnConfig[] newArray(int size) {
            return new VpnConfig[size];
        }
    };

    public final int mode;
    public final List<String> apps;

    public VpnConfig(int mode, List<String> apps) {
        this.mode = mode;
        // Copies the list, so later changes to the caller's list are not seen here. A null list
        // throws NullPointerException.
        this.apps = new ArrayList<>(apps);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mode);
        dest.writeStringList(apps);
    }
}
