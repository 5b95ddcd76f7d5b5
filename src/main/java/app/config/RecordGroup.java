/*
 * Specializes RecordSet so that derived copies keep the RecordGroup type. Changing the state or
 * merging builds a new RecordGroup from the same items, texts and key, and Parcel reads go through
 * the CREATOR below. JSON output is the parent's array with one more element appended.
 */
package app.config;

import app.client.core.state.Status;
import app.route.callback.Item;
import app.route.callback.RecordSet;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecordGroup extends RecordSet {

    /**
     * Without an explicit state, the group starts at Status.DEFAULT.
     */
    public RecordGroup(List<Item> items, List<Item> extraItems, String title, String subtitle, String key) {
        super(items, extraItems, title, subtitle, key, Status.DEFAULT);
    }

    public RecordGroup(List<Item> items, List<Item> extraItems, String title, String subtitle, String key, Status status) {
        super(items, extraItems, title, subtitle, key, status);
    }

    @Override
    public RecordSet withState(Status state) {
        return new RecordGroup(items, extraItems, title, subtitle, key, state);
    }

    @Override
    public RecordSet mergeWith(RecordSet other) {
        if (!title.equals(other.title) || !subtitle.equals(other.subtitle)) {
            return this;
        }

        return new RecordGroup(items, extraItems, title, subtitle, key, state);
    }

    @Override
    public JSONArray toJson() {
        JSONArray result = super.toJson();
        // This object stays empty, so the array always ends with an empty JSON object.
        JSONObject credentials = new JSONObject();

        result.put(credentials);
        return result;
    }

    public RecordGroup(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<RecordGroup> CREATOR = new Parcelable.Creator<RecordGroup>() {
        public RecordGroup createFromParcel(Parcel source) {
            return new RecordGroup(source);
        }

        public RecordGroup[] newArray(int size) {
            return new RecordGroup[size];
        }
    };
}
