/*
 * Maps string keys to Attribute values in a HashMap and carries that map across Android Parcels.
 * writeToParcel writes the entry count, then each key followed by its value. The Parcel
 * constructor reads the count and then that many key/value pairs, in the same order.
 */
package group.flowbird.mobile.feedback.sdk.client.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class AttributeMap implements Parcelable {

    /**
     * Raw HashMap; put and get treat it as String to Attribute, and get casts each value on the
     * way out.
     */
    public final HashMap attributes;

    public AttributeMap() {
        attributes = new HashMap<String, Attribute>();

    }

    public void clear() {
        attributes.clear();
    }

    /**
     * Replaces any value already stored under the key; a null attribute is accepted.
     */
    public void put(@NonNull String key, @Nullable Attribute attribute) {
        attributes.put(key, attribute);
    }

    @Nullable
    public Attribute get(@NonNull String key) {
        return (Attribute) attributes.get(key);
    }

    /**
     * Returns the map's own entry view, so a removal made through it also removes the entry from
     * this map.
     */
    public Set<Map.Entry<String, Attribute>> entrySet() {
        return attributes.entrySet();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        HashMap<String, Attribute> map = this.attributes;
        int size = map.size();
        dest.writeInt(size);
        if (size > 0) {
            for (Map.Entry<String, Attribute> entry : map.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeParcelable((Parcelable) entry.getValue(), 0);

            }
        }
    }

    /**
     * Shallow copy: a new HashMap with the same keys and the same Attribute objects, so a later
     * put on either map leaves the other unchanged, while the values themselves stay shared.
     */
    public AttributeMap(AttributeMap source) {
        this.attributes = new HashMap<>(source.attributes);
    }

    /**
     * Reads values with Attribute's class loader. An empty map was written as a count of 0 alone,
     * so the loop does not run.
     */
    public AttributeMap(Parcel in) {
        attributes = new HashMap<>();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            attributes.put(in.readString(),
                    (Attribute) in.readParcelable(Attribute.class.getClassLoader()));
        }
    }

    public static final Parcelable.Creator<AttributeMap> CREATOR = new Parcelable.Creator<AttributeMap>() {
        @Override
        public AttributeMap createFromParcel(Parcel source) {
            return new AttributeMap(source);
        }

        @Override
        public AttributeMap[] newArray(int size) {
            return new AttributeMap[size];
        }
    };


}
