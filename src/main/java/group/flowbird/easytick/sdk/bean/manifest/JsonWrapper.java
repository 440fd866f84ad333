/*
 * Base for types that wrap a Gson JsonObject. It also offers static readers that return a fallback
 * instead of failing when a field is missing or has another shape.
 */
package group.flowbird.easytick.sdk.bean.manifest;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

abstract class JsonWrapper {
    private JsonObject data;

    public JsonWrapper() {
    }

    public JsonObject getData() {
        return this.data;
    }

    public void setData(JsonObject data) {
        this.data = data;
    }

    /**
     * Returns a new empty array when data is null or has no such member. It also does so when
     * getAsJsonArray throws, for example when the member is not an array; in that case the trace
     * is printed.
     */
    public static JsonArray getJSONArray(JsonObject data, String string) {
        if (data != null && data.has(string)) {
            try {
                return data.getAsJsonArray(string);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new JsonArray();
    }

    /**
     * data must be non-null here. The result is null for a missing member, JSON null, an object or
     * an array.
     */
    public static String getString(JsonObject data, String string) {
        JsonElement element = data.get(string);
        if (element != null && element.isJsonPrimitive()) {
            return element.getAsString();
        }
        return null;
    }
}
