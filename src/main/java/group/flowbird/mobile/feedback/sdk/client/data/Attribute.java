/*
 * Holds one report value as a single string and passes it through Android's Parcel, with that
 * string as its only content.
 */
package group.flowbird.mobile.feedback.sdk.client.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One value of the report, under a name kept by its AttributeMap.
 */
public class Attribute implements Parcelable {
    public final String value;

    public Attribute(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }

    /**
     * Reads exactly the one string that writeToParcel writes; a null value round-trips as null.
     */
    public Attribute(Parcel in) {
        this.value = in.readString();
    }

    public static final Parcelable.Creator<Attribute> CREATOR = new Parcelable.Creator<Attribute>() {
        @Override
        public Attribute createFromParcel(Parcel source) {
            return new Attribute(source);
        }

        @Override
        public Attribute[] newArray(int size) {
            return new Attribute[size];
        }
    };
}
