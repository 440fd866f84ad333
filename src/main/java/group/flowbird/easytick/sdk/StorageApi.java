/*
 * Persists SDK data blocks and cached data through a StorageManager, and keeps an auth token in a
 * private SharedPreferences file. Public methods queue do* work on one single-thread executor, so
 * storage calls run one at a time in submission order. Fetch, store and token-read methods block
 * on the returned Future; remove, update, put and save return at once. The small Callable and
 * Runnable classes choose which do* method to run by an int kind. Failures in blocking calls are
 * printed and become an empty array or null instead of being thrown.
 */
package group.flowbird.easytick.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import group.flowbird.easytick.sdk.auth.AuthStorage;
import group.flowbird.easytick.sdk.bean.datablock.StorageDataBlock;
import group.flowbird.easytick.sdk.util.DataBlockUtils;
import group.flowbird.easytick.storagemanager.StorageManager;
import group.flowbird.easytick.storagemanager.StoredObject;
import group.flowbird.easytick.storagemanager.room_database.CachedData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class StorageApi implements AuthStorage {
    private static final String AUTH_KEY = "auth";
    private static final String AUTH_STORAGE_PREF_NAME = "auth_storage";
    private final SharedPreferences mAuthSharedPrefs;
    private StorageManager storage;
    /**
     * One worker thread runs tasks in order, so a removal queued before a fetch finishes before
     * that fetch reads. Blocking methods here must not be called from a task on this executor,
     * because the only worker would wait on itself.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    public StorageApi(Context context, StorageManager roomStorage) {
        this.storage = roomStorage;
        this.mAuthSharedPrefs = context.getSharedPreferences(AUTH_STORAGE_PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Blocks until the task ends; any failure, whether thrown by storage, an interrupt or a bad
     * cast of the raw result, is printed and yields an empty array.
     */
    private StorageDataBlock[] getDataBlocksFromFuture(Future<StoredObject[]> in) {
        StorageDataBlock[] result = new StorageDataBlock[0];
        try {
            return storedObjectArrayToDataBlockArray(in.get());
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
    }

    public StoredObject[] doFetchAllDataBlocks() throws Exception {
        return this.storage.fetchAll();
    }

    public StoredObject[] doFetchAllValidDataBlocks() throws Exception {
        return this.storage.fetchAll();
    }

    public CachedData doFetchCachedData(String name) throws Exception {
        return this.storage.fetchCachedData(name);
    }

    public StoredObject doFetchDataBlock(String key) throws Exception {
        return this.storage.fetch(key);
    }

    public StoredObject[] doFetchDataBlocksBy(String[] type, String[] create, String[] operatorId) throws Exception {
        return this.storage.fetchBy(type, create, operatorId);
    }

    public StoredObject[] doFetchDataBlocksByOperator(String operator) throws Exception {
        return this.storage.fetchByOperatorId(operator);
    }

    public StoredObject[] doFetchDataBlocksByOperatorIdAndByType(String operator, String type) throws Exception {
        return this.storage.fetchByOperatorIdAndByType(operator, type);
    }

    public StoredObject[] doFetchDataBlocksByType(String[] type) throws Exception {
        return this.storage.fetchByType(type);
    }

    /**
     * Gives null when no token was ever saved, since null is the default passed to getString.
     */
    public String doGetToken() throws Exception {
        return this.mAuthSharedPrefs.getString(AUTH_KEY, null);
    }

    public void doPutCachedData(CachedData data) {
        this.storage.putCachedData(data);
    }

    public void doRemoveDataBlock(String key) {
        this.storage.delete(key);
    }

    public void doSaveToken(String token) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following getToken already sees the new value.
        this.mAuthSharedPrefs.edit().putString(AUTH_KEY, token).apply();
    }

    public String doStoreDataBlock(StorageDataBlock db) throws Exception {
        final String saved = this.storage.store(db.getToken(), db.getKey(), db.getId(), db.getType(), db.getCategory(), db.getOperatorId());
        return saved;
    }

    public void doUpdateDataBlock(String key, String value) {
        this.storage.update(key, value);
    }

    /**
     * Keeps length and order of the input; an empty input gives an empty array.
     */
    private StorageDataBlock[] storedObjectArrayToDataBlockArray(StoredObject[] in) {
        StorageDataBlock[] result = new StorageDataBlock[in.length];
        for (int i = 0; i < in.length; i++) {
            result[i] = DataBlockUtils.fromStoredObject(in[i]);
        }
        return result;
    }

    public StorageDataBlock[] fetchAllDataBlocks() {
        return getDataBlocksFromFuture(this.executor.submit(new StorageApiCallable(this, 2)));
    }

    /**
     * Filters against one shared now for the whole pass, keeping blocks valid for this version
     * that are not service blocks. Example: 5 stored, 2 invalid and a different 1 service block
     * leaves 2.
     */
    public StorageDataBlock[] fetchAllValidDataBlocks(int version) {
        StorageDataBlock[] allDataBlocks = getDataBlocksFromFuture(this.executor.submit(new StorageApiCallable(this, 0)));
        Date now = new Date();
        ArrayList<StorageDataBlock> filtered = new ArrayList<>();
        for (StorageDataBlock dataBlock : allDataBlocks) {
            if (DataBlockUtils.isValid(dataBlock, now, version) && !DataBlockUtils.isService(dataBlock)) {
                filtered.add(dataBlock);
            }
        }
        return (StorageDataBlock[]) filtered.toArray(new StorageDataBlock[0]);
    }

    public CachedData fetchCachedData(String key) {
        // Kind 2 makes the key callable call doFetchCachedData.
        Future<CachedData> data = this.executor.submit(new StorageApiKeyCallable(this, key, 2));
        try {
            return data.get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public StorageDataBlock fetchDataBlock(String key) {
        // Kind 0 fetches one stored object by key; a failure in the fetch or in the conversion
        // gives null.
        Future<StoredObject> data = this.executor.submit(new StorageApiKeyCallable(this, key, 0));
        try {
            return DataBlockUtils.fromStoredObject(data.get());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public StorageDataBlock[] fetchDataBlocksBy(@Nullable String[] type, @Nullable String[] create, @Nullable String[] expiry) {
        return getDataBlocksFromFuture(this.executor.submit(() -> doFetchDataBlocksBy(type, create, expiry)));
    }

    public StorageDataBlock[] fetchDataBlocksByOperator(String operator) {
        // Kind 1 routes to doFetchDataBlocksByOperator.
        return getDataBlocksFromFuture(this.executor.submit(new StorageApiKeyCallable(this, operator, 1)));
    }

    public StorageDataBlock[] fetchDataBlocksByOperatorIdAndByType(@Nullable String id, @Nullable String type) {
        return getDataBlocksFromFuture(this.executor.submit(() -> doFetchDataBlocksByOperatorIdAndByType(id, type)));
    }

    public StorageDataBlock[] fetchDataBlocksByType(String... type) {
        return getDataBlocksFromFuture(this.executor.submit(() -> doFetchDataBlocksByType(type)));
    }

    @Override // group.flowbird.easytick.sdk.auth.AuthStorage
    public String getToken() {
        // Kind 1 reads the token, queued behind any pending saveToken.
        Future<String> data = this.executor.submit(new StorageApiCallable(this, 1));
        try {
            String ret = data.get();
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void putCachedData(CachedData data) {
        // The Future is dropped, so an exception from storage stays inside it and is never seen.
        this.executor.submit(() -> doPutCachedData(data));
    }

    public void removeAbtDataBlocks() {
        // The fetch finishes before any removal is queued, so removals act on that snapshot.
        removeAbtDataBlocks(fetchAllDataBlocks());
    }

    public String[] removeAllExpiredDataBlocks() {
        StorageDataBlock[] blocks = fetchAllDataBlocks();
        for (StorageDataBlock sdb : blocks) {
            if (DataBlockUtils.isExpired(sdb, new Date())) {
                removeDataBlock(sdb.getKey());
            }
        }
        return new String[0];
    }

    public void removeDataBlock(String key) {
        // Queued, not awaited: the method returns before the row is deleted, but any later task on
        // the executor runs after the delete.
        this.executor.execute(new StorageApiRunnable(this, key, 1));
    }

    /**
     * Returns true once removal is queued, false when the block is not expired at this moment.
     */
    public boolean removeExpiredDataBlock(String key) {
        StorageDataBlock sdb = fetchDataBlock(key);
        Date now = new Date();
        if (!DataBlockUtils.isExpired(sdb, now)) {
            return false;
        }
        removeDataBlock(key);
        return true;
    }

    /**
     * Returns 0 when the total block count does not exceed minimumCount; otherwise the count of
     * expired ids for the operator, capped at minimumCount. Example: 10 blocks, minimumCount 3, 5
     * expired ids: ids at indexes 3 and 4 are queued for removal and 3 is returned; with only 2
     * expired, nothing is removed and 2 is returned.
     */
    public int removeOldExpiredDataBlocks(String operator, int minimumCount) {
        StorageDataBlock[] blocks = fetchAllDataBlocks();
        if (blocks.length > minimumCount) {
            List<String> expired = DataBlockUtils.getDescSortedExpiredDataBlockIds(operator, Arrays.asList(blocks));
            int expiredCount = expired.size();
            if (expiredCount > minimumCount) {
                // keeps the first minimumCount expired ids, removes the rest
                List<String> toRemove = expired.subList(minimumCount, expiredCount);
                for (String id : toRemove) {
                    removeDataBlock(id);
                    // Counts down per queued removal, so after the loop it equals minimumCount.
                    expiredCount--;
                }
            }
            return expiredCount;
        }
        return 0;
    }

    @Override // group.flowbird.easytick.sdk.auth.AuthStorage
    public void saveToken(String token) {
        // Kind 0 saves the token; running it on the executor orders it ahead of any later
        // getToken.
        this.executor.submit(new StorageApiRunnable(this, token, 0));
    }

    public String storeDataBlock(StorageDataBlock sdb) {
        Future<String> data = this.executor.submit(() -> doStoreDataBlock(sdb));
        try {
            String key = data.get();
            return key;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Stores one block at a time, each waiting for the previous; a failed store only prints, so no
     * error reaches the caller.
     */
    public void storeDataBlocks(StorageDataBlock[] blocks) {
        for (StorageDataBlock sdb : blocks) {
            storeDataBlock(sdb);
        }
    }

    public void updateDataBlock(String key, String data) {
        this.executor.execute(() -> doUpdateDataBlock(key, data));
    }

    private void removeAbtDataBlocks(StorageDataBlock[] blocks) {
        for (StorageDataBlock sdb : blocks) {
            if (DataBlockUtils.isAbtDataBlock(sdb)) {
                removeDataBlock(sdb.getKey());
            }
        }
    }
}
