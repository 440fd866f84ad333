/*
 * Names the two initialization methods, maps each one to the Gson type of its configuration class,
 * and lets the enum travel inside a Parcel. The Parcel form stores the ordinal, so reordering the
 * constants changes how existing parcels decode.
 */
package group.flowbird.mobile.feedback.sdk.client.data.initialization;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Type;

public enum InitializationMethod implements Parcelable {
    EMAIL, JIRA;

    /**
     * EMAIL maps to ConfigurationServer and JIRA maps to ConfigurationJira; the default branch is
     * reached only by a constant that has no case.
     */
    public Type getTokenByMethod() {
        switch (this) {
            case EMAIL: {
                return new ServerConfigTypeToken().getType();
            }
            case JIRA: {
                return new JiraConfigTypeToken().getType();
            }
            default: {
                throw new RuntimeException("Undefined initialization method");
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    public static final Parcelable.Creator<InitializationMethod> CREATOR = new Parcelable.Creator<InitializationMethod>() {
        @Override
        public InitializationMethod createFromParcel(Parcel source) {
            // An int outside 0 to 1 throws ArrayIndexOutOfBoundsException.
            return InitializationMethod.values()[source.readInt()];
        }

        @Override
        public InitializationMethod[] newArray(int size) {
            return new InitializationMethod[size];
        }
    };
}
