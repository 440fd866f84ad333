/*
 * Sends a list of files to a URL as one multipart/form-data POST through Volley. Callers build the
 * request with its headers and listeners, add one FilePart per file with addPart, then queue it.
 * Volley calls getBody, which writes each part between boundary lines. The raw NetworkResponse
 * goes to the success listener through parseNetworkResponse and deliverResponse.
 */
package group.flowbird.mobile.feedback.sdk.util.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A POST of files as multipart/form-data, one part per file.
 */
public class MultipartRequest extends Request<NetworkResponse> {
    /**
     * Fixed when the request is created, so the Content-Type header and every boundary line in
     * getBody use the same value.
     */
    public final String boundary = "----FeedbackSdk" + System.currentTimeMillis();
    public final Map<String, String> headers;
    public final Response.Listener<NetworkResponse> listener;
    public final List<FilePart> parts = new ArrayList<>();

    public MultipartRequest(String url, Map<String, String> headers, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.headers = headers;
        this.listener = listener;
    }

    /**
     * Parts have to be added before Volley reads the body, and they are written in the order they
     * were added.
     */
    public void addPart(FilePart part) {
        parts.add(part);
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Each part is written as the dashed boundary line, a Content-Disposition line with the
        // field and file name, a Content-Type line, a blank line, the raw bytes, then CRLF. With
        // no parts the body is only the closing boundary.
        for (FilePart part : parts) {
            String head = "--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + part.getName() + "\"; filename=\"" + part.getFilename() + "\"\r\n"
                    + "Content-Type: " + part.getMimeType() + "\r\n\r\n";
            byte[] headBytes = head.getBytes(StandardCharsets.UTF_8);
            body.write(headBytes, 0, headBytes.length);
            body.write(part.getData(), 0, part.getData().length);
            body.write('\r');
            body.write('\n');
        }
        // The closing boundary carries two trailing dashes, which ends the multipart body.
        byte[] end = ("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
        body.write(end, 0, end.length);
        return body.toByteArray();
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The response is passed on unparsed, with cache metadata taken from its headers.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        listener.onResponse(response);
    }

    /**
     * One file of the request: the form field's name, the file's MIME type, name and bytes.
     */
    public static class FilePart {
        public final String name;
        public final String mimeType;
        public final String filename;
        public final byte[] data;

        public FilePart(String name, String mimeType, String filename, byte[] data) {
            this.name = name;
            this.mimeType = mimeType;
            this.filename = filename;
            this.data = data;
        }

        public String getName() {
            return name;
        }

        public String getMimeType() {
            return mimeType;
        }

        public String getFilename() {
            return filename;
        }

        public byte[] getData() {
            return data;
        }
    }
}
