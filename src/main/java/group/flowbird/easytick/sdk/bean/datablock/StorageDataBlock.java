/*
 * Holds a stored data block (token, type, category, operator id) together with the storage key for
 * it. The key is set directly, derived from id and operator id through DatabaseUtil.prepareKey at
 * construction, or derived on demand by getKey when none was set.
 */
package group.flowbird.easytick.sdk.bean.datablock;

import group.flowbird.easytick.storagemanager.util.DatabaseUtil;

public final class StorageDataBlock {
    private String category;
    private String id;
    private String key;
    private String operatorId;
    private String token;
    private String type;

    /**
     * Leaves both id and key null, so getKey will pass a null id to DatabaseUtil.prepareKey.
     */
    public StorageDataBlock(String token, String type, String category, String operatorId) {
        this.token = token;
        this.type = type;
        this.category = category;
        this.operatorId = operatorId;
    }

    public StorageDataBlock(String id, String token, String type, String category, String operatorId) {
        // Fixes the key from the operator id given here, so a later setOperatorId does not change
        // what getKey returns.
        this(DatabaseUtil.prepareKey(id, operatorId), id, token, type, category, operatorId);
    }

    public StorageDataBlock(String key, String id, String token, String type, String category, String operatorId) {
        this.key = key;
        this.id = id;
        this.token = token;
        this.type = type;
        this.category = category;
        this.operatorId = operatorId;
    }

    public String getId() {
        return this.id;
    }

    public String getToken() {
        return this.token;
    }

    public String getType() {
        return this.type;
    }

    public String getCategory() {
        return this.category;
    }

    public String getOperatorId() {
        return this.operatorId;
    }

    public String getKey() {
        // The derived key is not cached. When no key was set, each call recomputes it from the
        // current id and operator id, so it follows setOperatorId.
        String key = this.key;
        return key == null ? DatabaseUtil.prepareKey(this.id, this.operatorId) : key;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }
}
