package app.connection.test.meta;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads string values of the app's manifest meta-data.
 */
public class MetaDataReader {
    public final Context context;

    public MetaDataReader(Context context) {
        this.context = context;
    }

    /**
     * Returns the value under key, or null when the manifest has none.
     */
    public String read(String key) {
        try {
            // The package info is read on every call. Nothing is cached.
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none. A value that is not a string also
            // gives null.
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing own package is treated like a missing key.
            return null;
        }
    }
}
