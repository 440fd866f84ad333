/* Stand-in for the Facebook SDK's user profile (see com.facebook.login.LoginManager). */
package com.facebook;

import android.os.Parcel;
import android.os.Parcelable;

public final class Profile implements Parcelable {

    private static Profile current;

    private final String id;
    private final String firstName;
    private final String lastName;
    /**
     * The SDK's Profile has no e-mail; here it serves the email field of GraphRequest.
     */
    private final String email;

    public Profile(String id, String firstName, String lastName, String email) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    /** A Graph API field of this user. */
    String field(String name) {
        switch (name) {
            case "id": return id;
            case "first_name": return firstName;
            case "last_name": return lastName;
            case "email": return email;
            default: return null;
        }
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    public static void setCurrentProfile(Profile profile) {
        Profile old = current;
        current = profile;
        // Trackers run at once on the calling thread; the SDK stores the profile and tells
        // trackers through a broadcast.
        ProfileTracker.changed(old, profile);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(email);
    }

    public static final Creator<Profile> CREATOR = new Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel source) {
            return new Profile(source.readString(), source.readString(), source.readString(), source.readString());
        }

        @Override
        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };
}
