/*
 * Builds a map of device parameters: a namespaced, Base64-encoded device id, the device type, a
 * display name, mobile country and network codes, country, language and time zone. The raw id is
 * cached in preferences under "pref_hydrasdk_device_id". When the cache is empty, the id comes
 * from the first DeviceIdentifiers source that yields a non-empty value after lowercasing and
 * stripping non-alphanumerics, or otherwise from a random UUID. The id is then stored so later
 * calls reuse it. The storage must be a PrefsAware, because it is cast to reach the preferences.
 */
package app.device;

import common.util.Utils;
import app.connection.test.ConfigSource;
import app.connection.test.PrefsAware;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Собирает параметры устройства и кэширует device_id
 */
public class DeviceParams {

    public final DeviceIdentifiers provider;
    public final Context context;

    public DeviceParams(Context context, DeviceIdentifiers provider) {
        this.context = context;
        this.provider = provider;
    }

    /**
     * The cached raw id is shared, but the namespace prefix gives each namespace a different
     * device_id for the same device.
     */
    public Map<String, String> buildParams(String namespace) {
        Map<String, String> params = new HashMap<>();
        // Throws ClassCastException if the storage is not PrefsAware.
        String id = ((PrefsAware) provider.storage).prefs.getString("pref_hydrasdk_device_id", "");
        if (TextUtils.isEmpty(id)) {
            // Итерируемся по источнику устройства до тех пор пока не получим какое-то значеие
            for (DeviceIdentifiers.IdSource idSource : provider.sources) {
                try {
                    // Example: "Ab-12:Cd" becomes "ab12cd". A null result or an exception, such as
                    // a missing permission, is swallowed by the catch below.
                    id = idSource.getId(provider.context).toLowerCase(Locale.US).replaceAll("[^A-Za-z0-9]", "");
                    if (!TextUtils.isEmpty(id)) {
                        // Сохраняем первый найденный ID в хранилище
                        ConfigSource.ConfigSection configEditor = ((PrefsAware) provider.storage).prefs.getSection();
                        configEditor.putString("pref_hydrasdk_device_id", id);
                        configEditor.apply();
                        // Stops at the first hit, so lower-priority sources are never queried.
                        break;
                    }
                } catch (Throwable ignored) {
                    // do nothing
                }
            }

            // Если не получилось обнаружить id, то сгенерим уникальный
            if (TextUtils.isEmpty(id)) {
                // Removing the hyphens from the UUID leaves 32 lowercase hex characters.
                id = UUID.randomUUID().toString().toLowerCase(Locale.US).replaceAll("[^A-Za-z0-9]", "");

                ConfigSource.ConfigSection configEditor = ((PrefsAware) provider.storage).prefs.getSection();
                configEditor.putString("pref_hydrasdk_device_id", id);
                configEditor.apply();
            }
        }

        // Example: namespace "demo" and id "ab12cd" give "demo_ab12cd", which is then
        // Base64-encoded with no line wrapping and no '=' padding.
        id = String.format(Locale.US, "%s_%s", namespace, id);
        String deviceId = Base64.encodeToString(id.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP | Base64.NO_PADDING);
        Utils.putParam(params, "device_id", deviceId);
        Utils.putParam(params, "device_type", "android");
        // Если модель уже начинается с названия производителя, не дублируем его
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String deviceModel;
        // The check is case-sensitive. Manufacturer "Google" with model "Pixel 5" gives "Google
        // Pixel 5", while a model that already starts with "Google" is used alone.
        if (model.startsWith(manufacturer)) {
            deviceModel = Utils.capitalize(model);
        } else {
            deviceModel = Utils.capitalize(manufacturer) + " " + model;
        }
        Utils.putParam(params, "device_name", deviceModel);
        String mnc = "";
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            String networkOperator = manager.getNetworkOperator();
            // The operator string is MCC digits followed by MNC digits and must be at least 5
            // characters long. Example: "31001" gives mnc "1", because parseInt drops the leading
            // zero.
            if (!TextUtils.isEmpty(networkOperator) && networkOperator.length() > 4) {
                try {
                    // Non-numeric input is caught here, and mnc stays "".
                    mnc = Integer.toString(Integer.parseInt(networkOperator.substring(3)));
                } catch (Throwable ignored) {
                }
            }
        }
        Utils.putParam(params, "mnc", mnc);
        String mcc = "";
        // Repeats the same lookup to take the first three digits as the MCC; for "31001" that
        // gives "310".
        manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            String networkOperator = manager.getNetworkOperator();
            if (!TextUtils.isEmpty(networkOperator) && networkOperator.length() > 4) {
                try {
                    mcc = Integer.toString(Integer.parseInt(networkOperator.substring(0, 3)));
                } catch (Throwable ignored) {
                }
            }
        }
        Utils.putParam(params, "mcc", mcc);
        Utils.putParam(params, "country", Locale.getDefault().getCountry());
        Utils.putParam(params, "locale", Locale.getDefault().getLanguage());
        Utils.putParam(params, "tz", TimeZone.getDefault().getID());

        return params;
    }
}
