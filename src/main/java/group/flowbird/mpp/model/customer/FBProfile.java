/*
 * Wraps a Facebook SDK Profile together with email, gender and an access profile string so they
 * can travel between Android components as a Parcelable. writeToParcel flattens the four values in
 * a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. The no-argument constructor plus the setters build an instance directly.
 */
package group.flowbird.mpp.model.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.Profile;

public class FBProfile implements Parcelable {

    public static final Parcelable.Creator<FBProfile> CREATOR = new Parcelable.Creator<FBProfile>() {

        @Override
        public FBProfile createFromParcel(final Parcel source) {
            return new FBProfile(source);
        }

        @Override
        public FBProfile[] newArray(final int size) {
            return new FBProfile[size];
        }
    };

    private Profile profile;

    private String email;

    private String gender;

    private String accessProfile;

    public FBProfile() {
    }

    public FBProfile(final Parcel new_profile) {
        // The read order must match writeToParcel: profile, email, gender, then access profile.
        // The Profile class loader is passed so the nested Parcelable can be rebuilt.
        profile = new_profile.readParcelable(Profile.class.getClassLoader());
        email = new_profile.readString();
        gender = new_profile.readString();
        accessProfile = new_profile.readString();
    }

    public String getAccessProfile() {
        return accessProfile;
    }

    @Override
    public int describeContents() {
        // Zero reports that the parcel carries no file descriptors.
        return 0;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public Profile getProfile() {
        return profile;
    }

    public void setAccessProfile(final String accessProfile) {
        this.accessProfile = accessProfile;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public void setGender(final String gender) {
        this.gender = gender;
    }

    public void setProfile(final Profile profile) {
        this.profile = profile;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Any change to this order, or any new field, needs the same change in the Parcel
        // constructor, or values are read into the wrong fields.
        dest.writeParcelable(profile, flags);
        dest.writeString(email);
        dest.writeString(gender);
        dest.writeString(accessProfile);
    }

}
