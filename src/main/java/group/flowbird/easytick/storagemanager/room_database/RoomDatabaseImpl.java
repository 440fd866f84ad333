/*
 * Implements the store on the Room DAO, mostly by direct delegation. The multi-field filter runs
 * in memory over every row, and tokens are written as Gson JSON strings, so a raw token is saved
 * with surrounding quotes.
 */
package group.flowbird.easytick.storagemanager.room_database;

import com.google.gson.Gson;

import group.flowbird.easytick.storagemanager.StorageManager;
import group.flowbird.easytick.storagemanager.StoredObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The store in a Room database; the calls run on the caller's thread (StorageApi's executor). */
public class RoomDatabaseImpl implements StorageManager {

    private final StorageDao dao;
    /**
     * A plain Gson used only to encode tokens as JSON strings, e.g. abc becomes "abc" with quotes
     * and a null token becomes the text null.
     */
    private final Gson gson = new Gson();

    public RoomDatabaseImpl(Database database) {
        this.dao = database.storageDao();
    }

    @Override
    public StoredObject[] fetchAll() {
        return dao.fetchAll();
    }

    @Override
    public StoredObject fetch(String key) {
        return dao.fetch(key);
    }

    @Override
    public StoredObject[] fetchBy(String[] types, String[] categories, String[] operatorIds) {
        List<StoredObject> objects = new ArrayList<>();
        // Every row is loaded and filtered in Java, so the cost grows with the whole table rather
        // than with the number of matches.
        for (StoredObject object : dao.fetchAll()) {
            if (isIn(object.getType(), types) && isIn(object.getCategory(), categories)
                    && isIn(object.getOperatorId(), operatorIds)) {
                objects.add(object);
            }
        }
        return objects.toArray(new StoredObject[0]);
    }

    @Override
    public StoredObject[] fetchByOperatorId(String operatorId) {
        return dao.fetchByOperatorId(operatorId);
    }

    @Override
    public StoredObject[] fetchByOperatorIdAndByType(String operatorId, String type) {
        return dao.fetchByOperatorIdAndByType(operatorId, type);
    }

    @Override
    public StoredObject[] fetchByType(String[] types) {
        return dao.fetchByType(types);
    }

    @Override
    public String store(String token, String key, String id, String type, String category, String operatorId) {
        // With REPLACE on the DAO insert, storing under an existing key overwrites that block; the
        // key is returned as given.
        dao.insert(new StoredObject(gson.toJson(token), key, id, type, category, operatorId));
        return key;
    }

    @Override
    public void update(String key, String token) {
        // The modification time is set here, and a key with no row changes nothing.
        dao.update(key, gson.toJson(token), new Date());
    }

    @Override
    public void delete(String key) {
        dao.delete(key);
    }

    @Override
    public CachedData fetchCachedData(String url) {
        return dao.fetchCachedData(url);
    }

    @Override
    public void putCachedData(CachedData data) {
        dao.putCachedData(data);
    }

    private static boolean isIn(String value, String[] allowed) {
        // A null or empty array accepts every value; otherwise the match is exact, e.g. types
        // {"A"} rejects a block of type "a".
        return allowed == null || allowed.length == 0 || Arrays.asList(allowed).contains(value);
    }
}
