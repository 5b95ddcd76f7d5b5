/*
 * Session config modifier that looks up the config source and SDK session from the dependency
 * registry and blocks until the client list has been fetched. It then looks for a stored bypass
 * rules file for each carrier and adds it to the config.
 */
package app.connection.test;

import android.content.Context;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.SessionConfig;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import bolts.Task;
import app.connection.test.rules.DnsRule;
import app.connection.test.deps.DependencyRegistry;

// Adds the stored bypass rules file of the first client that has a non-empty one to the session config.
public class BypassConfigPatcher implements SessionConfigModifier {
    @Override
    public SessionConfig modify(Context context, SessionConfig sessionConfig) {
        try {
            ConfigSource prefs = DependencyRegistry.getInstance().get(ConfigSource.class, null);
            SdkSession session = DependencyRegistry.getInstance().get(SdkSession.class, null);
            Task<List<ClientInfo>> clientInfoTask = session.fetch();
            // Blocks the calling thread until the fetch finishes, so modify must not run where
            // blocking is not allowed.
            clientInfoTask.waitForCompletion();
            List<ClientInfo> clientInfoList = clientInfoTask.getResult();
            SessionConfig.Builder builder = sessionConfig.edit();
            if (clientInfoList != null) {
                for (ClientInfo clientInfo : clientInfoList) {
                    String carrierId = clientInfo.getCarrierId();
                    // For carrier "abc" the key is "pref:remote:file:path:bpl:abc".
                    String key = String.format("pref:remote:file:path:%s:%s", "bpl", carrierId);
                    File rulesFile = new File(prefs.getString(key, ""));
                    // A missing or zero-length file is skipped and the next client is tried.
                    if (rulesFile.exists() && rulesFile.length() > 0) {
                        Map<String, Object> options = Collections.emptyMap();
                        builder.dnsRules.add(new DnsRule.Rule("bypass", options, rulesFile.getAbsolutePath()));
                        // Returns at the first match, so at most one bypass rule is added even
                        // when several clients have files.
                        return builder.build();
                    }
                }
            }
            // A null client list, or no usable file, gives a rebuilt config with no added rule.
            return builder.build();
        } catch (InterruptedException ignore) {
            // If the wait is interrupted, the config passed in is returned without rebuilding it.
            return sessionConfig;
        }
    }
}
