/*
 * Collects every ClientInfo stored as JSON in the session's preferences under keys starting with
 * sdk:config:extra:client, in key order. Values the serializer turns into null are skipped, and
 * the result is an empty ArrayList when no key matches.
 */
package app.connection.test;

import com.anchorfree.partner.api.ClientInfo;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ClientInfoListLoader implements Callable {
    public final SdkSession settings;

    @Override
    public final Object call() {
        SdkSession settings = this.settings;
        ArrayList list = new ArrayList();
        for (String key : settings.prefs.keysWithPrefix("sdk:config:extra:client")) {
            ClientInfo serializable = settings.serializer.fromJson(settings.prefs.getString(key, ""), ClientInfo.class);
            if (serializable != null)
                list.add(serializable);
        }
        return list;
    }

    public ClientInfoListLoader(SdkSession settings) {
        this.settings = settings;
    }
}
