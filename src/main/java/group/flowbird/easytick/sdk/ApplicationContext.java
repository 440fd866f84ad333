/*
 * Gson payload describing the caller's request context; field names become JSON keys, except
 * appVersion, which is written as "X-MPP-version".
 */
package group.flowbird.easytick.sdk;

import com.google.gson.annotations.SerializedName;

class ApplicationContext {
    private String dateTime;
    private String locale;
    private String operatorId;
    @SerializedName("X-MPP-version")
    private String appVersion;

    /**
     * Argument order is dateTime, operatorId, locale, version, not the field order; swapping the
     * two middle strings compiles silently.
     */
    public ApplicationContext(String dateTime, String operatorId, String locale, String appVersion) {
        this.dateTime = dateTime;
        this.operatorId = operatorId;
        this.locale = locale;
        this.appVersion = appVersion;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getLocale() {
        return locale;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }
}
