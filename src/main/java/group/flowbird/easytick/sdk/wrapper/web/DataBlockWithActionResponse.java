package group.flowbird.easytick.sdk.wrapper.web;

import group.flowbird.easytick.sdk.bean.datablock.StorageDataBlock;

/** A data block of an answer with what to do with it locally ("UPDATE" or "DELETE"). */
public class DataBlockWithActionResponse {
    private String action;
    private StorageDataBlock datablock;

    public String getAction() {
        return action;
    }

    public StorageDataBlock getDatablock() {
        return datablock;
    }
}
