/*
 * Pairs an initialization method with its configuration, and converts the pair to and from JSON
 * through Gson and to and from Android Parcels. When reading JSON, the "method" name is parsed
 * first because that enum picks the Gson type used to rebuild the config. The Parcel form writes
 * the method name and then the config, and the Parcel constructor reads them back in that same
 * order.
 */
package group.flowbird.mobile.feedback.sdk.client.data.initialization;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import group.flowbird.mobile.feedback.sdk.client.config.api.interfaces.Configuration;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiIdentity implements Parcelable {
    public final InitializationMethod method;
    public final Configuration config;

    public ApiIdentity(InitializationMethod method, Configuration config) {
        this.method = method;
        this.config = config;
    }

    public Configuration getConfig() {
        return config;
    }

    public InitializationMethod getMethod() {
        return method;
    }

    /**
     * Gson writes both fields, with the enum as its name, giving the "method" and "config" keys
     * that fromJson reads.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * Returns null when the text is not valid JSON or lacks the "method" or "config" key, but an
     * unknown method name throws IllegalArgumentException from valueOf.
     */
    public static ApiIdentity fromJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);

            InitializationMethod method = InitializationMethod.valueOf(jsonObject.getString("method"));
            String config = jsonObject.getJSONObject("config").toString();
            // Deserializing against the method's type token builds the concrete class, for example
            // JIRA yields a ConfigurationJira.
            Configuration configuration = new Gson().fromJson(config, method.getTokenByMethod());
            return new ApiIdentity(method, configuration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(method.name());
        dest.writeParcelable(config, flags);
    }

    /**
     * Must read in the same order that writeToParcel writes, or the method name and config are
     * misread.
     */
    public ApiIdentity(Parcel in) {
        method = InitializationMethod.valueOf(in.readString());
        config = in.readParcelable(Configuration.class.getClassLoader());
    }

    public static final Parcelable.Creator<ApiIdentity> CREATOR = new Parcelable.Creator<ApiIdentity>() {
        @Override
        public ApiIdentity createFromParcel(Parcel source) {
            return new ApiIdentity(source);
        }

        @Override
        public ApiIdentity[] newArray(int size) {
            return new ApiIdentity[size];
        }
    };

}
