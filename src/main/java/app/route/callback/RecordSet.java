package app.route.callback;

import android.os.Parcel;
import android.os.Parcelable;

import app.client.core.state.Status;
import app.config.RecordGroup;
import app.connection.core.status.ConnectionStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A snapshot of the connection (AFVpnService.getSnapshot()): its items (a domain and its IPs), extra
 * items, a title, subtitle and key, and the state it was taken in.
 */
public abstract class RecordSet extends ConnectionStatus implements app.connection.core.state.RecordSet, Parcelable {

    public final List<Item> items;
    public final List<Item> extraItems;
    public final String title;
    public final String subtitle;
    public final String key;

    public RecordSet(List<Item> items, List<Item> extraItems, String title, String subtitle, String key, Status state) {
        super(state);
        this.items = items;
        this.extraItems = extraItems;
        this.title = title;
        this.subtitle = subtitle;
        this.key = key;
    }

    /**
     * The arguments are read left to right, in the order writeToParcel writes.
     */
    public RecordSet(Parcel in) {
        // Status.valueOf throws on a name the enum lacks.
        this(in.createTypedArrayList(Item.CREATOR), in.createTypedArrayList(Item.CREATOR), in.readString(),
                in.readString(), in.readString(), Status.valueOf(in.readString()));
    }

    public abstract RecordSet withState(Status state);

    public abstract RecordSet mergeWith(RecordSet other);

    /**
     * One object per item, then one per extra item: {"domain": ..., "ips": [...]}.
     */
    public JSONArray toJson() {
        JSONArray result = new JSONArray();
        // Copied into a new list so the set's own item lists are never changed.
        List<Item> all = new ArrayList<>(items);
        all.addAll(extraItems);
        for (Item item : all) {
            JSONObject json = new JSONObject();
            try {
                json.put("domain", item.domain);
                json.put("ips", new JSONArray(item.ips));
            } catch (JSONException ignored) {
            }
            result.put(json);
        }
        return result;
    }

    @Override
    public JSONArray toJsonArray() {
        return toJson();
    }

    /**
     * The items and extra items of this set that the other set lacks, as a group with this set's
     * title, subtitle, key and state.
     */
    @Override
    public RecordSet difference(app.vpn.info.RecordSet other) {
        // other must be one of these RecordSets, or this cast fails.
        RecordSet before = (RecordSet) other;
        List<Item> changed = new ArrayList<>(items);
        // removeAll uses Item.equals and drops every copy of an item the other set holds. For
        // example, [a, b, b, c] against [b] gives [a, c].
        changed.removeAll(before.items);
        List<Item> changedExtra = new ArrayList<>(extraItems);
        changedExtra.removeAll(before.extraItems);
        return new RecordGroup(changed, changedExtra, title, subtitle, key, state);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written in the order RecordSet(Parcel) reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(items);
        dest.writeTypedList(extraItems);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(key);
        // The state travels by name, so reordering Status does not change parcels, unlike
        // ConnectionState's ordinal.
        dest.writeString(state.name());
    }
}
