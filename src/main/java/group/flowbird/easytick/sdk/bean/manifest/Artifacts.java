package group.flowbird.easytick.sdk.bean.manifest;

import com.google.gson.JsonObject;

/** One artifact of a manifest: its "id" and "type". */
public class Artifacts extends JsonWrapper {

    public enum ArtifactType {
        DEVICE_MANAGER,
        UNKNOWN_TYPE
    }

    public Artifacts(JsonObject data) {
        setData(data);
    }

    public String getId() {
        return getString(getData(), "id");
    }

    /** A type the SDK does not know is UNKNOWN_TYPE. */
    public ArtifactType getType() {
        String type = getString(getData(), "type");
        return ArtifactType.DEVICE_MANAGER.name().equals(type) ? ArtifactType.DEVICE_MANAGER : ArtifactType.UNKNOWN_TYPE;
    }
}
