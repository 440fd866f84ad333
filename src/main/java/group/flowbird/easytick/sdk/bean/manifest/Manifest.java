/*
 * Wraps one manifest object and turns its "artefacts" array into Artifacts wrappers, one for each
 * element, in array order.
 */
package group.flowbird.easytick.sdk.bean.manifest;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** One manifest: its "artefacts". */
public class Manifest extends JsonWrapper {

    public Manifest(JsonObject data) {
        setData(data);
    }

    public Artifacts[] getArtefacts() {
        JsonArray array = getJSONArray(getData(), "artefacts");
        Artifacts[] artifacts = new Artifacts[array.size()];
        for (int i = 0; i < artifacts.length; i++) {
            // Every element must be a JSON object, because getAsJsonObject throws on any other
            // kind.
            artifacts[i] = new Artifacts(array.get(i).getAsJsonObject());
        }
        return artifacts;
    }
}
