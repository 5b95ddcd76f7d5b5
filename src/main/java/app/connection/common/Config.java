package app.connection.common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON config read and edited by slash paths: "a/b/c" is key "c" of object "b" of object "a".
 */
public class Config {
    public final JSONObject json;

    public Config(String json) throws JSONException {
        this.json = new JSONObject(json);
    }

    /**
     * The value at the path, or null where the path does not lead to one.
     */
    public Object get(String path) {
        // E.g. "a/b" splits into [a, b]; a path with no slash is a top-level key.
        String[] keys = path.split("/");
        JSONObject parent = json;
        // Stops with null as soon as a step is missing or is not an object.
        for (int i = 0; i < keys.length - 1 && parent != null; i++) {
            parent = parent.optJSONObject(keys[i]);
        }
        // opt gives null for a missing key; a JSON null value comes back as JSONObject.NULL.
        return parent == null ? null : parent.opt(keys[keys.length - 1]);
    }

    /**
     * Sets the value at the path, creating the objects along it that are missing; a null value
     * removes the key.
     */
    public void put(String path, Object value) throws JSONException {
        String[] keys = path.split("/");
        JSONObject parent = json;
        for (int i = 0; i < keys.length - 1; i++) {
            JSONObject child = parent.optJSONObject(keys[i]);
            // A step that is missing, or that holds something other than an object, is replaced by
            // a new empty object.
            if (child == null) {
                child = new JSONObject();
                parent.put(keys[i], child);
            }
            parent = child;
        }
        parent.put(keys[keys.length - 1], value);
    }

    /**
     * The array at the path, or null where there is none.
     */
    public JSONArray getArray(String path) {
        Object value = get(path);
        return value instanceof JSONArray ? (JSONArray) value : null;
    }

    public String toJsonString() {
        return json.toString();
    }
}
