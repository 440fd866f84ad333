/*
 * Holds the settings for filing a Jira issue: server URL, auth token, project, issue type and
 * name, assignee, labels and components. The nested Builder gathers the values, then build
 * validates them and resolves the token before calling the constructor, which stores them in final
 * fields. Instances also travel through Android Parcels. The Parcel constructor must read fields
 * in exactly the order writeToParcel writes them: six strings, then components, then labels.
 */
package group.flowbird.mobile.feedback.sdk.client.config.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import group.flowbird.mobile.feedback.sdk.client.config.api.interfaces.Configuration;
import group.flowbird.mobile.feedback.sdk.util.AuthUtil;

import java.util.ArrayList;
import java.util.List;

public class ConfigurationJira implements Configuration {

    public final String url;
    /**
     * Either the token given to the builder or one that AuthUtil derives from username and
     * password; the raw credentials are not kept on the instance.
     */
    public final String token;
    public final String project;
    public final String issueType;
    public final String assignUser;
    /**
     * Raw lists, exposed as List<String> by the getters and written with writeStringList, so they
     * are expected to hold only strings.
     */
    public final List labels;
    public final String issueName;
    public final List components;

    public String getUrl() {
        return url;
    }

    public String getToken() {
        return token;
    }

    public String getProject() {
        return project;
    }

    @NonNull
    public String getIssueType() {
        return issueType;
    }

    @NonNull
    public String getIssueName() {
        return issueName;
    }

    @NonNull
    public String getAssignUser() {
        return assignUser;
    }

    public List<String> getComponents() {
        return components;
    }

    public List<String> getLabels() {
        return labels;
    }


    /**
     * Mutable, chainable collector: each setter stores its argument and returns the same builder,
     * so a later call overwrites an earlier one. Nothing is checked until build().
     */
    public static class Builder {
        public String url;
        public String username;
        public String password;
        public String project;
        public String issueType;
        /**
         * Used as the assignee when setAssignUser is never called.
         */
        public String assignUser = "-1";
        public List labels;
        public String issueName;
        public List components;
        public String authToken;


        public Builder() {}

        @NonNull
        public Builder setUrl(@NonNull String url) {
            this.url = url;
            return this;
        }

        @NonNull
        public Builder setAuthToken(@NonNull String authToken) {
            this.authToken = authToken;
            return this;
        }

        @NonNull
        public Builder setCredentials(@NonNull String username, @NonNull String password) {
            this.username = username;
            this.password = password;
            return this;
        }

        @NonNull
        public Builder setProject(@NonNull String project) {
            this.project = project;
            return this;
        }

        @NonNull
        public Builder setIssueType(@NonNull String issueType) {
            this.issueType = issueType;
            return this;
        }

        @NonNull
        public Builder setIssueName(@NonNull String issueName) {
            this.issueName = issueName;
            return this;
        }

        @NonNull
        public Builder setAssignUser(@NonNull String assignUser) {
            this.assignUser = assignUser;
            return this;
        }

        @NonNull
        public Builder setLabels(@NonNull List<String> labels) {
            this.labels = labels;
            return this;
        }

        @NonNull
        public Builder setComponents(@NonNull List<String> components) {
            this.components = components;
            return this;
        }

        /**
         * Rejects a null or empty url or project with NullPointerException. An explicit auth token
         * wins: if both setAuthToken and setCredentials were called, the credentials are ignored.
         * Only without a token are username and password needed, and both must be non-null. For
         * example, with url and project set, a username without a password and no token throws,
         * while also calling setAuthToken("t") returns an instance whose token is "t". Issue type,
         * name, labels and components are not checked and may stay null.
         */
        @NonNull
        public ConfigurationJira build() {
            if (url == null || url.isEmpty()) {
                throw new NullPointerException("Jira url can't сan not be null or empty");
            }

            if (project == null || project.isEmpty()) {
                throw new NullPointerException("Jira project can't сan not be null or empty");
            }

            if (authToken != null)
                return new ConfigurationJira(url, authToken, project, issueType, issueName, assignUser, components, labels);

            else if (username == null || password == null) {
                throw new NullPointerException("Jira Credentials can't сan not be null");
            } else {
                String token = AuthUtil.generateAuthToken(username, password);
                return new ConfigurationJira(url, token, project, issueType, issueName, assignUser, components, labels);
            }
        }
    }


    /**
     * Stores the arguments as given, lists included, so later changes to a passed-in list show
     * through the getters.
     */
    public ConfigurationJira(String url, String token, String project, String issueType, String issueName, String assignUser, List components, List labels) {
        super();
        this.url = url;
        this.token = token;
        this.project = project;
        this.issueType = issueType;
        this.issueName = issueName;
        this.assignUser = assignUser;
        this.components = components;
        this.labels = labels;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.token);
        dest.writeString(this.project);
        dest.writeString(this.issueType);
        dest.writeString(this.issueName);
        dest.writeString(this.assignUser);
        // Both lists are always written (null as an empty marker) so reading stays aligned
        dest.writeStringList(components);
        dest.writeStringList(labels);
    }

    /**
     * readStringList fills the freshly created lists in place, so components and labels are
     * non-null on any instance rebuilt from a Parcel.
     */
    public ConfigurationJira(Parcel in) {
        this.url = in.readString();
        this.token = in.readString();
        this.project = in.readString();
        this.issueType = in.readString();
        this.issueName = in.readString();
        this.assignUser = in.readString();
        this.components = new ArrayList<String>();
        in.readStringList(this.components);
        this.labels = new ArrayList<String>();
        in.readStringList(this.labels);
    }

    /**
     * Android uses this to rebuild single instances and arrays when unparcelling.
     */
    public static final Parcelable.Creator<ConfigurationJira> CREATOR = new Parcelable.Creator<ConfigurationJira>() {
        @Override
        public ConfigurationJira createFromParcel(Parcel source) {
            return new ConfigurationJira(source);
        }

        @Override
        public ConfigurationJira[] newArray(int size) {
            return new ConfigurationJira[size];
        }
    };
}
