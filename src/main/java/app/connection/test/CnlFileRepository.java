/*
 * Loads a carrier's server list from a JSON file whose path is kept in ConfigSource, under a key
 * built from "cnl" and the carrier id. A missing file gives an empty list. An unreadable file
 * leaves the text empty, which Gson turns into null and the code then turns into an empty list, so
 * this path does not return null.
 */
package app.connection.test;

import app.network.reconnect.ServerInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import common.util.Utils;

public class CnlFileRepository implements ServerRepository {
    public final StorageModule.FileStorage storage;
    public final ConfigSource               prefs;

    @Override
    public List<ServerInfo> loadServers(String carrierId) {
        String cnlResponse = "";
        // With no stored path, the empty default gives an empty File path, which exists() rejects.
        File cnlFile = new File(prefs.getString(String.format("pref:remote:file:path:%s:%s", "cnl", carrierId), ""));
        CNL_REPOSITORY.warn(null, "Check cnl for carrier: %s path: %s length: %d", carrierId, cnlFile.getAbsolutePath(), cnlFile.length());
        if (cnlFile.exists()) {
            try (FileInputStream stream = new FileInputStream(cnlFile)) {
                String content = new String(Utils.readBytes(stream), Charset.forName("UTF-8"));
                cnlResponse = content;
            } catch (IOException e) {
                // an unreadable file leaves the content empty
            }
            CNL_REPOSITORY.warn(null, "CNL file read content: %s", cnlResponse);
            List<ServerInfo> cnlServers = new Gson().fromJson(cnlResponse, new TypeToken<List<ServerInfo>>() {}.getType());
            return cnlServers == null ? new ArrayList<ServerInfo>() : cnlServers;
        } else {
            return new ArrayList<ServerInfo>();
        }
    }

    public CnlFileRepository(StorageModule.FileStorage storage, ConfigSource prefs) {
        this.storage = storage;
        this.prefs = prefs;
    }
}
