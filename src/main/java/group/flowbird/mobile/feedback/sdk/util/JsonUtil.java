/*
 * Wraps strings into JSON values: a single object {key: value}, an array of such objects, or a
 * plain array of the strings.
 */
package group.flowbird.mobile.feedback.sdk.util;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtil {
    public static JSONObject getJSONObjectWithSingleParameter(String key, String value) throws JSONException {
        JSONObject object = new JSONObject();
        object.put(key, value);
        return object;
    }

    /**
     * One object {key: value} per value; null for a null list.
     */
    public static JSONArray getJSONArrayWithSingleParameter(String key, List<String> values) throws JSONException {
        // Example: key "name" with ["a", "b"] gives [{"name":"a"},{"name":"b"}], and an empty list
        // gives an empty array.
        if (values == null) {
            return null;
        }
        JSONArray array = new JSONArray();
        for (String value : values) {
            array.put(getJSONObjectWithSingleParameter(key, value));
        }
        return array;
    }

    public static JSONArray listToJSONArray(List<String> values) {
        return new JSONArray(values);
    }
}
