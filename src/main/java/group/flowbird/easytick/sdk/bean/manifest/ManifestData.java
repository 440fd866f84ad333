/*
 * Parses the manifest answer text into a JSON object and exposes its "manifests" array as Manifest
 * wrappers, kept in array order.
 */
package group.flowbird.easytick.sdk.bean.manifest;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

/** The manifest answer: {"manifests": [...]}. */
public class ManifestData extends JsonWrapper {

    public ManifestData(String json) {
        // Throws on malformed text, and on valid JSON that is not an object, because
        // getAsJsonObject rejects other kinds.
        setData(JsonParser.parseString(json).getAsJsonObject());
    }

    public Manifest[] getManifests() {
        JsonArray array = getJSONArray(getData(), "manifests");
        Manifest[] manifests = new Manifest[array.size()];
        for (int i = 0; i < manifests.length; i++) {
            manifests[i] = new Manifest(array.get(i).getAsJsonObject());
        }
        return manifests;
    }
}
