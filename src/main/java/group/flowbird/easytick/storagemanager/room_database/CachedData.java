/*
 * Records a cached answer with the wall-clock time it was stored and the two lifetimes copied from
 * a ResponseCachePolicy, and judges freshness from the data lifetime alone. Room maps it to the
 * CachedData table and the preferences store saves it as Gson JSON, so its fields are the
 * persisted format.
 */
package group.flowbird.easytick.storagemanager.room_database;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import group.flowbird.easytick.sdk.cache.ResponseCachePolicy;

/**
 * A GET answer kept under its full request URL, with the time it was stored and its time to live.
 */
@Entity
public class CachedData {

    @PrimaryKey
    @NonNull
    private String url = "";
    private String data;
    private long storedAt;
    private int dataTTLInSeconds;
    private int errorTTLInSeconds;

    public CachedData() {
    }

    /**
     * Room ignores this constructor, and storedAt is taken here, at construction, not at save
     * time.
     */
    @Ignore
    public CachedData(@NonNull String url, String data, ResponseCachePolicy policy) {
        this.url = url;
        this.data = data;
        this.storedAt = System.currentTimeMillis();
        this.dataTTLInSeconds = policy.getDataTTLInSeconds();
        this.errorTTLInSeconds = policy.getErrorTTLInSeconds();
    }

    /** Whether the data time to live has run out since the answer was stored. */
    public boolean isExpired() {
        // Multiplying by 1000L keeps the product in long range; with a 60-second lifetime an
        // answer counts as expired from exactly 60,000 ms on, and a lifetime of 0 expires it at
        // once.
        return System.currentTimeMillis() - storedAt >= dataTTLInSeconds * 1000L;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    public void setUrl(@NonNull String url) {
        this.url = url;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getStoredAt() {
        return storedAt;
    }

    public void setStoredAt(long storedAt) {
        this.storedAt = storedAt;
    }

    public int getDataTTLInSeconds() {
        return dataTTLInSeconds;
    }

    public void setDataTTLInSeconds(int dataTTLInSeconds) {
        this.dataTTLInSeconds = dataTTLInSeconds;
    }

    public int getErrorTTLInSeconds() {
        return errorTTLInSeconds;
    }

    public void setErrorTTLInSeconds(int errorTTLInSeconds) {
        this.errorTTLInSeconds = errorTTLInSeconds;
    }
}
