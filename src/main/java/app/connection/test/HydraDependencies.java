package app.connection.test;

import android.content.Context;

import app.account.model.CredentialsServer;
import app.connection.common.Config;
import app.connection.core.credentials.model.Credentials;
import app.connection.core.credentials.model.ServerEntry;

import com.anchorfree.sdk.fireshield.FireshieldCategory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the hydra session config is built with besides the session's own settings.
 */
public final class HydraDependencies {

    /**
     * Only holds nested types; never instantiated.
     */
    private HydraDependencies() {
    }

    /**
     * The servers of the credentials, each reached at its address.
     */
    public static class ServerSource {
        public List<ServerEntry> getServers(Credentials credentials) {
            // An empty server list in the credentials gives an empty list.
            List<ServerEntry> servers = new ArrayList<>();
            for (CredentialsServer server : credentials.getServers()) {
                // Each entry calls getAddress on its server when asked, so it reads the address
                // then rather than copying it now.
                servers.add(server::getAddress);
            }
            return servers;
        }
    }

    /**
     * Reads a raw resource of the app as UTF-8 text.
     */
    public static class RawReader {
        public final Context context;

        public RawReader(Context context) {
            this.context = context;
        }

        public String read(int rawId) throws IOException {
            // try-with-resources closes the stream even when reading throws.
            try (InputStream in = context.getResources().openRawResource(rawId)) {
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Reads until the stream returns -1; with an 8192-byte buffer, read never returns
                // 0.
                for (int read = in.read(buffer); read > 0; read = in.read(buffer)) {
                    text.write(buffer, 0, read);
                }
                // Bytes are gathered first and decoded once, so a multi-byte character split
                // across two reads stays whole.
                return text.toString("UTF-8");
            }
        }
    }

    /**
     * Where the config templates are read from.
     */
    public static class ConfigTemplate {
        public final RawReader rawReader;

        public ConfigTemplate(RawReader rawReader) {
            this.rawReader = rawReader;
        }
    }

    /**
     * The templates among the app's raw resources (hydra2, hydra_categorization).
     */
    public static class RawConfigTemplate extends ConfigTemplate {
        public RawConfigTemplate(Context context) {
            super(new RawReader(context));
        }

        /**
         * The TLS settings of the tunnel's connections to its servers.
         */
        public static final class TlsSettings {
            /**
             * A fixed-size list: add or remove throws UnsupportedOperationException.
             */
            public static final List<String> ciphers = Arrays.asList(
                    "ECDHE-ECDSA-AES128-GCM-SHA256",
                    "ECDHE-RSA-AES128-GCM-SHA256",
                    "ECDHE-ECDSA-AES256-GCM-SHA384",
                    "ECDHE-RSA-AES256-GCM-SHA384",
                    "ECDHE-ECDSA-CHACHA20-POLY1305",
                    "ECDHE-RSA-CHACHA20-POLY1305");

            private TlsSettings() {
            }
        }
    }

    /**
     * The dependencies of one builder: the app's context, the servers of the credentials, the
     * templates, the remote Fireshield settings' reader and the directory the rule files are
     * written to.
     */
    public static class HydraDependencyHolder {
        public final Context context;
        public final ServerSource serverSource;
        public final ConfigTemplate configTemplate;
        public final FireshieldConfigProvider fireshieldDefaults;
        public final File storageDir;

        public HydraDependencyHolder(Context context) {
            this.context = context;
            this.serverSource = new ServerSource();
            this.configTemplate = new RawConfigTemplate(context);
            this.fireshieldDefaults = new FireshieldConfigProvider();
            // Rule files go to the cache directory, which the system may clear when storage runs
            // low.
            this.storageDir = context.getCacheDir();
        }

        /**
         * Puts the categories at the key of the config, each as {"category", "type"}.
         */
        public void putCategories(Config config, List<FireshieldCategory> categories, String key) throws JSONException {
            // Categories keep their list order; an empty list still writes an empty array at the
            // key.
            JSONArray array = new JSONArray();
            for (FireshieldCategory category : categories) {
                JSONObject json = new JSONObject();
                json.put("category", category.getCategory());
                json.put("type", category.getType());
                array.put(json);
            }
            config.put(key, array);
        }
    }
}
