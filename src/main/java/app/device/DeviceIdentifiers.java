/*
 * Holds the context and storage used for device identification, plus an ordered list of five
 * sources that each read one system or hardware identifier. DeviceParams walks this list from the
 * start and keeps the first non-empty value, so the list order sets the priority: Android ID,
 * Wi-Fi MAC, Bluetooth MAC, IMEI, then SIM serial. Each source returns "" when its system service
 * or adapter is missing. Platform calls may still return null or throw, for example without a
 * needed permission, and DeviceParams catches those failures and moves on to the next source.
 */
package app.device;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Список источников идентификатора устройства
 */
public class DeviceIdentifiers {

    public final DeviceStorage storage;
    public final Context context;
    /**
     * The list is public and mutable, so adding, removing or reordering entries changes which
     * identifier becomes the cached device id.
     */
    public List<IdSource> sources;

    public DeviceIdentifiers(Context context, DeviceStorage storage) {
        sources = new ArrayList<>();
        this.context = context;
        this.storage = storage;

        sources.add(new AndroidIdSource());
        sources.add(new WifiMacSource());
        sources.add(new BluetoothMacSource());
        sources.add(new ImeiSource());
        sources.add(new SimSerialSource());
    }

    public static class AndroidIdSource implements IdSource {
        @SuppressLint("HardwareIds")
        @Override
        public String getId(Context context) {
            // A null result makes the caller's toLowerCase throw, which is caught, and the next
            // source is tried.
            return Settings.Secure.getString(
                    context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
    }

    public static class WifiMacSource implements IdSource {
        @SuppressLint({"MissingPermission", "HardwareIds"})
        @Override
        public String getId(Context context) {
            String macAddr = "";
            // Fetched through the application context rather than the given context.
            WifiManager wifiService = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiService != null) {
                WifiInfo wifiInfo = wifiService.getConnectionInfo();
                if (wifiInfo != null) {
                    // Separators such as colons are removed later by DeviceParams, so "Ab:12" ends
                    // up as "ab12".
                    macAddr = wifiInfo.getMacAddress();
                }
            }

            return macAddr;
        }
    }

    public static class BluetoothMacSource implements IdSource {
        @SuppressLint({"MissingPermission", "HardwareIds"})
        @Override
        public String getId(Context context) {
            String macAddr = "";
            // The default adapter is null on devices without Bluetooth, which leaves the result as
            // "".
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                macAddr = adapter.getAddress();
            }

            return macAddr;
        }
    }

    public static class ImeiSource implements IdSource {
        @SuppressLint({"MissingPermission", "HardwareIds"})
        @Override
        public String getId(Context context) {
            String id = "";
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null) {
                // Reading this needs phone-state permission, and a SecurityException here reaches
                // the caller, which catches it.
                id = manager.getDeviceId();
            }
            return id;
        }
    }

    public static class SimSerialSource implements IdSource {
        @SuppressLint({"MissingPermission", "HardwareIds"})
        @Override
        public String getId(Context context) {
            String id = "";
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null) {
                id = manager.getSimSerialNumber();
            }
            return id;
        }
    }

    /**
     * Contract: return an identifier string, where empty means this source has nothing to offer.
     */
    public interface IdSource {
        String getId(Context context);
    }
}
