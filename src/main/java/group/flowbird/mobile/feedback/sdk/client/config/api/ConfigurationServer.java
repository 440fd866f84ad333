/*
 * Configuration that carries only a server URL. A small Builder checks the URL, and the object is
 * parcelled as that single string.
 */
package group.flowbird.mobile.feedback.sdk.client.config.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import group.flowbird.mobile.feedback.sdk.client.config.api.interfaces.Configuration;

public class ConfigurationServer implements Configuration {

    public String url;

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class Builder {
        public String url;

        public Builder() {
        }

        @NonNull
        public ConfigurationServer.Builder setUrl(@NonNull String url) {
            this.url = url;
            return this;
        }

        // The token is not used by the server configuration
        @NonNull
        public Builder setAuthToken(@NonNull String authToken) {
            return this;

        }

        /**
         * Throws NullPointerException when url is null or empty. Otherwise it creates the instance
         * with the no-argument constructor and sets the public url field directly.
         */
        @NonNull
        public ConfigurationServer build() {
            if (url == null || url.isEmpty()) {
                throw new NullPointerException("Jira url can't сan not be null or empty");
            }
            ConfigurationServer server = new ConfigurationServer();
            server.url = url;
            return server;
        }
    }

    /**
     * Used by the builder; url stays null until it is assigned.
     */
    public ConfigurationServer() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
    }

    /**
     * Reads back the single string written by writeToParcel; any field added later must be read in
     * the same order it is written.
     */
    public ConfigurationServer(Parcel in) {
        this.url = in.readString();
    }

    public static final Parcelable.Creator<ConfigurationServer> CREATOR = new Parcelable.Creator<ConfigurationServer>() {
        @Override
        public ConfigurationServer createFromParcel(Parcel source) {
            return new ConfigurationServer(source);
        }

        @Override
        public ConfigurationServer[] newArray(int size) {
            return new ConfigurationServer[size];
        }
    };
}
