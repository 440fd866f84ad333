/*
 * Implements the store on a single preferences file, with one Gson JSON string per entry, told
 * apart by key prefix. Every filtered read goes through fetchBy, which deserializes all block
 * entries and filters them in memory, so the operator and type lookups are thin wrappers with
 * one-element arrays. Writes go through apply, which updates the in-memory map at once and saves
 * to disk in the background.
 */
package group.flowbird.easytick.storagemanager.shared_preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import group.flowbird.easytick.storagemanager.StorageManager;
import group.flowbird.easytick.storagemanager.StoredObject;
import group.flowbird.easytick.storagemanager.room_database.CachedData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Keeps each data block and each cached answer as JSON in one preferences file, the blocks under
 * "block." + key and the answers under "cache." + URL.
 */
public class SharedPreferencesImpl implements StorageManager {

    private static final String PREF_NAME = "group.flowbird.easytick.storagemanager.LORDENO_STORAGE";
    private static final String BLOCK_PREFIX = "block.";
    private static final String CACHE_PREFIX = "cache.";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    /**
     * The mode goes straight to getSharedPreferences, e.g. Context.MODE_PRIVATE.
     */
    public SharedPreferencesImpl(Context context, int mode) {
        this.preferences = context.getSharedPreferences(PREF_NAME, mode);
    }

    @Override
    public StoredObject[] fetchAll() {
        List<StoredObject> objects = new ArrayList<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            // The prefix check keeps cached answers out of the block list, and non-string values
            // are skipped.
            if (entry.getKey().startsWith(BLOCK_PREFIX) && entry.getValue() instanceof String) {
                objects.add(gson.fromJson((String) entry.getValue(), StoredObject.class));
            }
        }
        return objects.toArray(new StoredObject[0]);
    }

    @Override
    public StoredObject fetch(String key) {
        String json = preferences.getString(BLOCK_PREFIX + key, null);
        return json == null ? null : gson.fromJson(json, StoredObject.class);
    }

    @Override
    public StoredObject[] fetchBy(String[] types, String[] categories, String[] operatorIds) {
        List<StoredObject> objects = new ArrayList<>();
        for (StoredObject object : fetchAll()) {
            if (isIn(object.getType(), types) && isIn(object.getCategory(), categories)
                    && isIn(object.getOperatorId(), operatorIds)) {
                objects.add(object);
            }
        }
        return objects.toArray(new StoredObject[0]);
    }

    @Override
    public StoredObject[] fetchByOperatorId(String operatorId) {
        // A null operatorId becomes {null}, which matches blocks whose operator id is null,
        // because the list's contains check accepts null.
        return fetchBy(null, null, new String[]{operatorId});
    }

    @Override
    public StoredObject[] fetchByOperatorIdAndByType(String operatorId, String type) {
        return fetchBy(new String[]{type}, null, new String[]{operatorId});
    }

    @Override
    public StoredObject[] fetchByType(String[] types) {
        // A null or empty types array returns every block.
        return fetchBy(types, null, null);
    }

    @Override
    public String store(String token, String key, String id, String type, String category, String operatorId) {
        // The token is JSON-encoded inside the object and the object is JSON-encoded again, e.g.
        // key "42_7" is written under "block.42_7".
        StoredObject object = new StoredObject(gson.toJson(token), key, id, type, category, operatorId);
        preferences.edit().putString(BLOCK_PREFIX + key, gson.toJson(object)).apply();
        return key;
    }

    @Override
    public void update(String key, String token) {
        // The block is read, changed and written back, and a missing key is left alone rather than
        // creating a block with no id or type.
        StoredObject object = fetch(key);
        if (object != null) {
            object.setObject(gson.toJson(token));
            object.setLastModificationDate(new Date());
            preferences.edit().putString(BLOCK_PREFIX + key, gson.toJson(object)).apply();
        }
    }

    @Override
    public void delete(String key) {
        preferences.edit().remove(BLOCK_PREFIX + key).apply();
    }

    @Override
    public CachedData fetchCachedData(String url) {
        // The full URL is part of the preference key, so two URLs that differ only in their query
        // map to different entries.
        String json = preferences.getString(CACHE_PREFIX + url, null);
        return json == null ? null : gson.fromJson(json, CachedData.class);
    }

    @Override
    public void putCachedData(CachedData data) {
        preferences.edit().putString(CACHE_PREFIX + data.getUrl(), gson.toJson(data)).apply();
    }

    private static boolean isIn(String value, String[] allowed) {
        return allowed == null || allowed.length == 0 || Arrays.asList(allowed).contains(value);
    }
}
