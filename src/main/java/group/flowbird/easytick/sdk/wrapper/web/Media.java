/*
 * Describes a media by its id and type, the data block ids it carries, and its operator; the
 * fields are set only through the constructor.
 */
package group.flowbird.easytick.sdk.wrapper.web;

class Media {
    private String mediaId;
    private String mediaType;
    private String[] datablocks;
    private String operatorId;

    public Media(String mediaId, String mediaType, String[] datablocks, String operatorId) {
        this.mediaId = mediaId;
        this.mediaType = mediaType;
        this.datablocks = datablocks;
        this.operatorId = operatorId;
    }
}
