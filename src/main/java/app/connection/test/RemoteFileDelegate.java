package app.connection.test;

import com.anchorfree.sdk.RemoteConfigLoader;

import java.io.File;

/**
 * One remote file of a carrier ("bpl" bypass list, "cnl" list) as the prefs keep it: the path of
 * the stored copy under "pref:remote:file:path:&lt;key&gt;:&lt;carrier&gt;" (read by
 * BypassConfigPatcher and CnlFileRepository) and the version it was downloaded at.
 */
public class RemoteFileDelegate extends FileKey {
    public final ConfigSource storage;
    public final String carrierId;
    public final String configKey;
    public final FileVerifier fileOptions;
    /**
     * The file's place on the file host.
     */
    public final String url;
    /**
     * Told of each stored file; set by the handler the record is given to.
     */
    public SdkEventBus bus;

    public RemoteFileDelegate(ConfigSource storage, String carrierId, String configKey, FileVerifier fileOptions) {
        super(storage);
        this.storage = storage;
        this.carrierId = carrierId;
        this.configKey = configKey;
        this.fileOptions = fileOptions;
        // Example: carrier "c1" and key "bpl" give "project/c1/files/bpl".
        this.url = String.format("project/%s/files/%s", carrierId, configKey);
    }

    public RemoteFileDelegate(ConfigSource storage, String carrierId, String configKey) {
        this(storage, carrierId, configKey, null);
    }

    /**
     * The key of the version the stored copy was downloaded at.
     */
    public String getPreferenceKey() {
        // Key first, then carrier, the same order as the path key.
        return String.format("pref:remote:file:version:%s:%s", configKey, carrierId);
    }

    @Override
    public String getKey() {
        // FileKey's error key, scoped to this file and carrier in the same order as the other
        // keys.
        return String.format("pref:remote:file:error:%s:%s", configKey, carrierId);
    }

    /**
     * The stored copy's path; empty when none is stored.
     */
    public String getFilePath() {
        // The empty default lets callers test isEmpty without a null check.
        return storage.getString(String.format("pref:remote:file:path:%s:%s", configKey, carrierId), "");
    }

    /**
     * Keeps the downloaded file as the stored copy at the version the files object gives. When it
     * replaces a stored copy, posts VpnPropsEvent(carrier, key); a first copy is taken up by the
     * next start.
     */
    public void processFile(File file, RemoteConfigLoader.FilesObject files) {
        // Read before the write below, so it tells whether a copy existed before this download.
        boolean changed = !getFilePath().isEmpty();
        // Path and version go in one edit, so they are applied together.
        storage.getSection()
                .putString(String.format("pref:remote:file:path:%s:%s", configKey, carrierId), file.getAbsolutePath())
                .putString(getPreferenceKey(), files.getValueForKey(configKey))
                .apply();
        if (changed) {
            // bus is needed only here, and it must be set before a download replaces an earlier
            // copy.
            bus.post(new VpnPropsEvent(carrierId, configKey));
        }
    }
}
