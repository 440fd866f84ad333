package group.flowbird.easytick.storagemanager.util;

public class DatabaseUtil {

    /** The storage key of a data block: its id, then its operator id when there is one. */
    public static String prepareKey(String id, String operatorId) {
        if (operatorId == null || operatorId.isEmpty()) {
            return id;
        }
        return id + "_" + operatorId;
    }
}
