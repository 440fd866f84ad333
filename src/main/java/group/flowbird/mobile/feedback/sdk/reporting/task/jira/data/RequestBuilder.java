/*
 * Builds the URLs, headers and JSON payloads for the Jira REST calls made by the report task.
 * Endpoints are relative paths appended to the configured base URL, so that URL must end with a
 * slash; for example, base B/ and key ABC-12 give B/rest/api/2/issue/ABC-12/attachments. The
 * create payload embeds the feedback text, inline screenshots and a JSON dump of the report in
 * Jira wiki markup. getAttachments turns the report's attachment entries into multipart file
 * parts.
 */
package group.flowbird.mobile.feedback.sdk.reporting.task.jira.data;

import group.flowbird.mobile.feedback.sdk.client.config.api.ConfigurationJira;
import group.flowbird.mobile.feedback.sdk.client.data.FileAttachment;
import group.flowbird.mobile.feedback.sdk.util.FileUtil;
import group.flowbird.mobile.feedback.sdk.util.JsonUtil;
import group.flowbird.mobile.feedback.sdk.util.volley.MultipartRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestBuilder {
	/**
	 * Basic auth uses the configured token as is, so it must already be the encoded credential
	 * string.
	 */
	public static Map<String, String> getAssignIssueHeaders(ConfigurationJira configuration) {
		Map<String, String> headers = new HashMap<>();
		headers.put("Authorization", "Basic " + configuration.getToken());
		headers.put("Accept", "application/json");
		headers.put("Content-Type", "application/json");
		return headers;
	}

	public static String buildAssignEndpoint(String issueKey) {
		return "rest/api/2/issue/" + issueKey + "/assignee";
	}

	/**
	 * Returns null only when the assign user is "-1", which turns assignment off; a missing or
	 * empty user is normalized to null and still produces a payload object.
	 */
	public static JSONObject buildAssignIssue(ConfigurationJira configuration) throws JSONException {
		String assignUserId = configuration.getAssignUser();

		if (assignUserId == null || assignUserId.isEmpty()) {
			assignUserId = null;
		}

		if (assignUserId != null)
			if (assignUserId.equals("-1")) {
				return null;
			}

		JSONObject payload = new JSONObject();
		payload.put("accountId", assignUserId);

		return payload;
	}

	public static String buildAttachmentEndpoint(String issueKey) {
		return "rest/api/2/issue/" + issueKey + "/attachments";
	}

	/**
	 * Builds the json payload for creating the issue from the configuration, the attachments
	 * and the report data.
	 */
	public static JSONObject buildCreateIssue(ConfigurationJira configuration, List<MultipartRequest.FilePart> attachments, JSONObject data) throws JSONException {
		// Removes the attachments array from data in place, so it must come after getAttachments;
		// this also keeps the file contents out of the debug dump below.
		if (data.getJSONObject("report").has("attachments")) {
			data.getJSONObject("report").remove("attachments");
		}

		JSONObject project = JsonUtil.getJSONObjectWithSingleParameter("key", configuration.getProject());
		String issueType = configuration.getIssueType();
		// A missing or empty issue type or title falls back to Bug and Bug report.
		if (issueType == null || issueType.isEmpty()) {
			issueType = "Bug";
		}
		JSONObject issueTypeObject = JsonUtil.getJSONObjectWithSingleParameter("name", issueType);
		JSONArray components = JsonUtil.getJSONArrayWithSingleParameter("id", configuration.getComponents());

		JSONObject fields = new JSONObject();
		fields.put("project", project);
		String title = configuration.getIssueName();
		if (title == null || title.isEmpty()) {
			title = "Bug report";
		}
		fields.put("summary", title);
		// Components and labels are sent only when non-empty.
		if (components != null && components.length() != 0) {
			fields.put("components", components);
		}
		if (configuration.getLabels() != null && configuration.getLabels().size() != 0) {
			fields.put("labels", JsonUtil.listToJSONArray(configuration.getLabels()));
		}

		StringBuilder description = new StringBuilder();
		description.append("{panel:title=User feedback" +
				"|borderStyle=solid" +
				"|borderColor=#FFFFFF" +
				"|titleBGColor=#FF4081" +
				"|bgColor=#FF4081}\n" +
				"{quote}" +
				"{color:white}" +
				(data.getJSONObject("report").has("what_happened") ? data.getJSONObject("report").getString("what_happened") : "") +
				"{color}" +
				"{quote}" +
				"\n" +
				"{panel}")
				.append("\n\n");

		StringBuilder imgBuilder = new StringBuilder();
		for (MultipartRequest.FilePart attachment : attachments) {
			String mimeType = attachment.getMimeType();
			if (!FileUtil.isImage(mimeType))
				continue;
			// Only image attachments are embedded inline, 400 pixels wide, by filename; every
			// attachment, image or not, is also listed as a download link below.
			imgBuilder.append("!" + attachment.getFilename() + "|width=400!" + "\n");
		}

		description.append("{panel:title=Screenshot" +
				"|borderStyle=solid" +
				"|borderColor=#FFFFFF" +
				"|titleBGColor=#3F51B5" +
				"|bgColor=#3F51B5}\n" +
				imgBuilder.toString() +
				"{panel}")
				.append("\n\n");

		StringBuilder fileBuilder = new StringBuilder();
		for (MultipartRequest.FilePart attachment : attachments) {
			fileBuilder.append("* [^" + attachment.getFilename() + "]\n");
		}

		// The debug panel pretty-prints the whole data object with four-space indentation, after
		// the attachments were removed from it.
		description.append("{panel:title=Debug information" +
				"|borderStyle=solid" +
				"|borderColor=#FFFFFF" +
				"|titleBGColor=#9B9B9B" +
				"|bgColor=#9B9B9B}\n" +
				"{code:json}" +
				data.toString(4) +
				"{code}" + "\n" +
				"(i) Download : " + "\n" +
				fileBuilder.toString() +
				"{panel}");

		fields.put("description", description.toString());
		fields.put("issuetype", issueTypeObject);

		JSONObject result = new JSONObject();
		result.put("fields", fields);

		return result;
	}

	public static Map<String, String> getCreateIssueHeaders(ConfigurationJira configuration) {
		Map<String, String> headers = new HashMap<>();
		headers.put("Authorization", "Basic " + configuration.getToken());
		headers.put("Accept", "application/json");
		headers.put("Content-Type", "application/json");
		return headers;
	}

	public static List<MultipartRequest.FilePart> getAttachments(JSONObject data) throws JSONException {
		List<MultipartRequest.FilePart> files = new ArrayList<>();
		// A data object without a report throws JSONException; a report without attachments yields
		// an empty list.
		if (data.getJSONObject("report").has("attachments")) {
			JSONArray attachments = data.getJSONObject("report").getJSONArray("attachments");
			for (int i = 0; i < attachments.length(); i++) {
				JSONObject jsonObject = attachments.getJSONObject(i);

				FileAttachment.FileData fileData = null;
				try {
					// An entry that fails to parse is skipped after its stack trace is printed, so
					// the list can be shorter than the array.
					fileData = FileAttachment.parseFromJson(jsonObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				MultipartRequest.FilePart part = null;
				// Each part uses the multipart field name file, with the type, name and data taken
				// from the parsed entry.
				if (fileData != null)
					part = new MultipartRequest.FilePart("file", fileData.getType(), fileData.getName(), fileData.getData());

				if (part != null) {
					files.add(part);
				}
			}
		}
		return files;
	}

	public static String getIssueKey(JSONObject issueCreated) throws JSONException {
		// Throws JSONException when the create response lacks a key.
		return issueCreated.getString("key");
	}

	public static Map<String, String> getAttachmentHeaders(ConfigurationJira configuration) {
		Map<String, String> headers = new HashMap<>();
		headers.put("Authorization", "Basic " + configuration.getToken());
		// Jira requires this header to accept attachment uploads.
		headers.put("X-Atlassian-Token", "no-check");
		return headers;
	}
}
