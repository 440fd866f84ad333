/*
 * Holds one data block as plain strings (id, JSON payload, type, category, operator id), with read
 * access to each field and only the operator id changeable after construction.
 */
package group.flowbird.easytick.sdk.bean.datablock;

public final class DataBlock {
    private String category;
    private String id;
    private String json;
    private String operatorId;
    private String type;

    /**
     * The parameter order differs from the five-argument constructor (type comes first here, after
     * json there). The id stays null, so getId returns null for blocks built this way.
     */
    public DataBlock(String type, String json, String category, String operatorId) {
        this.json = json;
        this.type = type;
        this.category = category;
        this.operatorId = operatorId;
    }

    public DataBlock(String id, String json, String type, String category, String operatorId) {
        this.id = id;
        this.json = json;
        this.type = type;
        this.category = category;
        this.operatorId = operatorId;
    }

    public String getId() {
        return this.id;
    }

    public String getJson() {
        return this.json;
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

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }
}
