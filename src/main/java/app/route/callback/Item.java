/*
 * Parcelable value holding a domain name and its IP strings, written and read in the same order
 * (domain, then list) so the Parcel constructor mirrors writeToParcel. Equality and hashing use
 * both fields.
 */
package app.route.callback;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import util.text.MessageFormatter;

public class Item implements Parcelable {


    public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {

        @Override
        public Item createFromParcel(Parcel parcel) {
            return new Item(parcel);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
    /**
     * Filled with addAll from the constructor argument, so later changes to the caller's list do
     * not reach this item; the list itself stays mutable.
     */
    public final List<String> ips = new ArrayList<>();
    public final String domain;

    @Override
    public int describeContents() {
        return 0;
    }

    public Item(String domainName, List<String> addresses) {
        this.domain = domainName;
        this.ips.addAll(addresses);
    }

    public String getPrimaryIp() {
        return this.ips.isEmpty() ? "" : this.ips.get(0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || Item.class != obj.getClass()) {
            return false;
        }
        Item item = (Item) obj;
        if (!this.domain.equals(item.domain)) {
            return false;
        }
        return this.ips.equals(item.ips);
    }

    @Override
    public int hashCode() {
        // Uses the standard 31-multiplier combination and stays consistent with equals, since both
        // use domain and ips.
        return (this.domain.hashCode() * 31) + this.ips.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = MessageFormatter.newBuilder("ConnectionInfo{domain='");
        MessageFormatter.append(builder, this.domain, '\'', ", ips=");
        builder.append(this.ips);
        builder.append('}');
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.domain);
        parcel.writeStringList(this.ips);
    }

    public Item(Parcel parcel) {
        this.domain = parcel.readString();
        this.ips.addAll(parcel.createStringArrayList());
    }
}
