/*
 * Wraps a JSON object and reads its services array as a list of strings.
 */
package app.connection.test;

import service.ipc.task.Logger;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FireshieldConfigProvider {
    public static final Logger TAG = new Logger("FireshieldConfigProvider");



    public static class ServicesConfig {

        public final JSONObject json;

        public ServicesConfig(JSONObject json) {
            this.json = json;
        }

        public List<String> getServices() {
            LinkedList<String> list = new LinkedList<>();
            final JSONArray jsonArray = json.optJSONArray("services");
            // A missing or non-array services value gives an empty list, because the null check
            // sits in the loop condition. optString converts non-string elements to strings rather
            // than skipping them.
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                list.add(jsonArray.optString(i));
            }
            return list;
        }

    }
}
