/*
 * Declares the SQL that Room generates code for. It covers reads of block rows by key, operator
 * and type, a token update, a delete, and the lookup and upsert of cached answers by URL.
 */
package group.flowbird.easytick.storagemanager.room_database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import group.flowbird.easytick.storagemanager.StoredObject;

import java.util.Date;

@Dao
public interface StorageDao {

    @Query("SELECT * FROM StoredObject")
    StoredObject[] fetchAll();

    /**
     * The key is matched against the id column; no row gives null.
     */
    @Query("SELECT * FROM StoredObject WHERE id = :key")
    StoredObject fetch(String key);

    @Query("SELECT * FROM StoredObject WHERE operator_id = :operatorId")
    StoredObject[] fetchByOperatorId(String operatorId);

    @Query("SELECT * FROM StoredObject WHERE operator_id = :operatorId AND type = :type")
    StoredObject[] fetchByOperatorIdAndByType(String operatorId, String type);

    /**
     * Room expands the array into one bind argument per element; an empty array matches no rows,
     * unlike the in-memory filter, where an empty array means no filter.
     */
    @Query("SELECT * FROM StoredObject WHERE type IN (:types)")
    StoredObject[] fetchByType(String[] types);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(StoredObject object);

    @Query("UPDATE StoredObject SET object = :object, last_modification_date = :modified WHERE id = :key")
    void update(String key, String object, Date modified);

    @Query("DELETE FROM StoredObject WHERE id = :key")
    void delete(String key);

    @Query("SELECT * FROM CachedData WHERE url = :url")
    CachedData fetchCachedData(String url);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void putCachedData(CachedData data);
}
