/*
 * Room entity for one stored data block. It holds a string primary key, the block's identifiers,
 * its content as text, its type, category and operator id, and two timestamps. Room builds rows
 * through the no-argument constructor and the setters. Code creates new rows with the second
 * constructor, which stamps the creation and modification times. DataBlockUtils.fromStoredObject
 * turns a row back into a StorageDataBlock.
 */
package group.flowbird.easytick.storagemanager;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.Date;

@Entity
public class StoredObject implements Serializable {

    /**
     * The id must be non-null and unique, since Room uses it as the table's primary key.
     */
    @PrimaryKey
    @NonNull
    private String id;
    private String dataBlockId;
    /**
     * Holds the block content as text that DataBlockUtils.fromStoredObject decodes as a JSON
     * string literal.
     */
    private String object;
    private String type;
    private String category;
    /**
     * Explicit column names fix the table's snake_case names, so renaming these fields does not
     * change the schema.
     */
    @ColumnInfo(name = "operator_id")
    private String operatorId;
    @ColumnInfo(name = "creation_date")
    private Date creationDate;
    @ColumnInfo(name = "last_modification_date")
    private Date lastModificationDate;

    public StoredObject() {
    }

    @Ignore
    public StoredObject(String referenceData,
                        @NonNull String id,
                        String dataBlockId,
                        String type,
                        String category,
                        String operatorId) {
        this.id = id;
        this.dataBlockId = dataBlockId;
        this.object = referenceData;
        this.type = type;
        this.category = category;
        this.operatorId = operatorId;
        // Both timestamps refer to the same Date object, so calling setTime on one moves the other
        // as well.
        creationDate = new Date();
        lastModificationDate = creationDate;
    }

    public String getCategory() {
        return category;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public String getDataBlockId() {
        return dataBlockId;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public Date getLastModificationDate() {
        return lastModificationDate;
    }

    public String getObject() {
        return object;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public String getType() {
        return type;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public void setDataBlockId(String dataBlockId) {
        this.dataBlockId = dataBlockId;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public void setLastModificationDate(Date lastModificationDate) {
        this.lastModificationDate = lastModificationDate;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
