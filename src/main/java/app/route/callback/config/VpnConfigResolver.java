/*
 * Finds a config resource id in the app's manifest meta-data under the given key. If the key is
 * absent or holds zero, it reads the default raw resource as text. It then throws a
 * RuntimeException whose message joins a missing-config string with that text.
 */
package app.route.callback.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.os.Bundle;

import service.ipc.task.Logger;

import com.infusiblecoder.kingvpnapp.R;

import common.util.Utils;

import java.io.IOException;
import java.io.InputStream;

public class VpnConfigResolver {

    public static final Logger LOG = new Logger("VpnConfigProvider");

    public static int getConfigResource(Context context, String key, int defaultResId) {
        PackageManager manager = context.getPackageManager();
        String packageName = context.getPackageName();
        ApplicationInfo ai = null;
        NameNotFoundException exception = null;
        // Zero is never a valid resource id, so it stands for not found.
        int res = 0;

        try {
            ai = manager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        } catch (NameNotFoundException e) {
            // The lookup failure is kept and used as the cause of the exception thrown below.
            exception = e;
        }
        Bundle metaData = ai != null ? ai.metaData : null;

        if (metaData != null && metaData.containsKey(key)) {
            res = metaData.getInt(key);
        }

        if (res != 0) {
            return res;
        } else {
            // The bundled default config is put into the error message
            String defaultConfig = null;
            try {
                Resources resources = context.getResources();
                InputStream defaultInput = resources.openRawResource(defaultResId);
                defaultConfig = Utils.readFully(defaultInput);
            } catch (IOException e) {
                // A read failure is only logged; the message then ends with the text null.
                LOG.error(e , "");
            }

            throw new RuntimeException(context.getString(R.string.missing_vpn_config_error, key) + defaultConfig, exception);
        }
    }

}
