/*
 * Holds the SDK's connection and runtime settings: API credentials, server address parts, customer
 * and media ids, delta time, storage type, operator and network codes, language and flags. The
 * settings are filled through a fluent Builder that writes straight into one configuration
 * instance. getApi joins scheme, host and port into a base URL. Fields not set through the builder
 * keep the defaults declared below.
 */
package group.flowbird.easytick.sdk.config;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import group.flowbird.easytick.storagemanager.StorageManagerFactory;

public final class LordenoConfiguration {
    private String appVersion;
    /**
     * Pair of key and secret, either of which may be null. It stays null until Builder.apiKey is
     * called.
     */
    private Pair<String, String> apiKey;

    private String mediaId;
    private String scheme = "http";
    private String host = "localhost";
    private String customerId;
    private String port;
    /**
     * Default of 150000 when the builder does not override it. Read through getDeltaTime.
     */
    private int deltaTime = 150000;
    private boolean isDisableCertVerification = false;
    /**
     * Storage defaults to shared preferences unless Builder.storageType sets another type.
     */
    private StorageManagerFactory.StorageType storageType = StorageManagerFactory.StorageType.SHARED_PREFERENCES;
    private String operatorId = "1";
    private String networkCode = "1";
    private String language = "en";
    private boolean isMaasActive = false;
    private boolean isHttpLogEnabled = false;

    /**
     * The builder wraps this same instance rather than a copy, so its setters change this
     * configuration in place.
     */
    public Builder NewBuilder() {
        return new Builder(this);
    }

    /**
     * Each setter writes directly into the wrapped configuration and returns the builder for
     * chaining. No field is checked or required.
     */
    public static class Builder {
        private LordenoConfiguration lordenoConfiguration;

        public Builder() {
            // The new instance starts with the field defaults above: http, localhost, no port,
            // operator "1", network "1", language "en", both flags false.
            this.lordenoConfiguration = new LordenoConfiguration();
        }

        public Builder(LordenoConfiguration lordenoConfiguration) {
            this.lordenoConfiguration = lordenoConfiguration;
        }

        public Builder apiKey(@Nullable String apiKey, @Nullable String apiSecret) {
            // Replaces any earlier pair. A pair is stored even when both values are null, so
            // getApiKey then returns a non-null pair holding nulls.
            this.lordenoConfiguration.apiKey = new Pair<>(apiKey, apiSecret);
            return this;
        }

        public Builder scheme(String scheme) {
            this.lordenoConfiguration.scheme = scheme;
            return this;
        }

        public Builder host(String host) {
            this.lordenoConfiguration.host = host;
            return this;
        }

        public Builder setCustomerId(String customerId) {
            this.lordenoConfiguration.customerId = customerId;
            return this;
        }

        public Builder setMediaId(String mediaId) {
            this.lordenoConfiguration.mediaId = mediaId;
            return this;
        }

        public Builder port(String port) {
            this.lordenoConfiguration.port = port;
            return this;
        }

        public Builder appVersion(String version) {
            this.lordenoConfiguration.appVersion = version;
            return this;
        }

        public Builder deltaTime(int deltaTime) {
            this.lordenoConfiguration.deltaTime = deltaTime;
            return this;
        }

        public Builder setDisableCertVerification(boolean isDisable) {
            this.lordenoConfiguration.isDisableCertVerification = isDisable;
            return this;
        }

        public Builder storageType(StorageManagerFactory.StorageType storageType) {
            this.lordenoConfiguration.storageType = storageType;
            return this;
        }

        public Builder operatorId(String operatorId) {
            this.lordenoConfiguration.operatorId = operatorId;
            return this;
        }

        public Builder setNetworkCode(String networkCode) {
            this.lordenoConfiguration.networkCode = networkCode;
            return this;
        }

        public Builder language(String language) {
            this.lordenoConfiguration.language = language;
            return this;
        }

        public Builder isMaasActive(boolean isMaasActive) {
            this.lordenoConfiguration.isMaasActive = isMaasActive;
            return this;
        }

        public Builder setHttpLogEnabled(boolean isLogEnabled) {
            this.lordenoConfiguration.isHttpLogEnabled = isLogEnabled;
            return this;
        }

        public LordenoConfiguration create() {
            // Returns the wrapped object itself, not a copy. Setter calls on the builder after
            // create still change the configuration already handed out, and repeated create calls
            // return the same instance.
            return this.lordenoConfiguration;
        }
    }

    /**
     * Null only when Builder.apiKey was never called.
     */
    @Nullable
    public Pair<String, String> getApiKey() {
        return this.apiKey;
    }

    public String getApi() {
        StringBuilder builder = new StringBuilder(this.scheme);
        builder.append("://");
        builder.append(this.host);

        // A null or empty port leaves out the colon, so the server's default port for the scheme
        // applies.
        if (this.port != null && !this.port.isEmpty())
            builder.append(":").append(this.port);

        // A trailing slash is always appended, so callers can append relative paths directly.
        builder.append("/");
        return builder.toString();
    }

    public String getHost() {
        return this.host;
    }

    public String getScheme() {
        return this.scheme;
    }

    public String getCustomerId() {
        return this.customerId;
    }

    public String getPort() {
        return this.port;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public int getDeltaTime() {
        return this.deltaTime;
    }

    public boolean isDisableCertVerification() {
        return this.isDisableCertVerification;
    }

    public StorageManagerFactory.StorageType getStorageType() {
        return this.storageType;
    }

    public String getOperatorId() {
        return this.operatorId;
    }

    public String getNetworkCode() {
        return this.networkCode;
    }

    public String getLanguage() {
        return this.language;
    }

    public boolean isMaasActive() {
        return this.isMaasActive;
    }

    public boolean isHttpLogEnabled() {
        return this.isHttpLogEnabled;
    }

    /**
     * These setters change the configuration after creation. Any builder or holder sharing this
     * instance sees the new values.
     */
    public void setMaasActive(boolean isMaasActive) {
        this.isMaasActive = isMaasActive;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }
}
