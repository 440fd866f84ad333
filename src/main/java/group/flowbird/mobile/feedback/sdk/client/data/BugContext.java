package group.flowbird.mobile.feedback.sdk.client.data;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The report being written: the values typed on the report screen and the attached files.
 */
public class BugContext {
    public final AttributeMap attributes = new AttributeMap();
    public final List<FileAttachment> attachments = new ArrayList<>();

    public void putAttribute(String name, String value) {
        attributes.put(name, new Attribute(value));
    }

    /**
     * {"report": {name: value, ..., "attachments": [file, ...]}}, the form the report tasks read.
     */
    public JSONObject toJSON() throws JSONException, IOException {
        JSONObject report = new JSONObject();
        for (Map.Entry<String, Attribute> entry : attributes.entrySet()) {
            report.put(entry.getKey(), entry.getValue() == null ? JSONObject.NULL : entry.getValue().getValue());
        }
        JSONArray files = new JSONArray();
        for (FileAttachment attachment : attachments) {
            files.put(attachment.toJSON());
        }
        report.put("attachments", files);
        return new JSONObject().put("report", report);
    }
}
