package group.flowbird.easytick.storagemanager;

import group.flowbird.easytick.storagemanager.room_database.CachedData;

/**
 * The local store of the ticketing SDK: data blocks by key (with their type, category and
 * operator) and cached GET answers by URL.
 */
public interface StorageManager {

    StoredObject[] fetchAll();

    StoredObject fetch(String key);

    /** Blocks whose type, category and operator are in the given arrays; a null or empty array does not filter. */
    StoredObject[] fetchBy(String[] types, String[] categories, String[] operatorIds);

    StoredObject[] fetchByOperatorId(String operatorId);

    StoredObject[] fetchByOperatorIdAndByType(String operatorId, String type);

    StoredObject[] fetchByType(String[] types);

    /** Stores (or replaces) the block under key; gives the key. */
    String store(String token, String key, String id, String type, String category, String operatorId);

    /** Replaces the token of the block under key, if there is one. */
    void update(String key, String token);

    void delete(String key);

    CachedData fetchCachedData(String url);

    void putCachedData(CachedData data);
}
