/*
 * Refers to a file on disk plus its MIME type. It can read the whole file into memory to build a
 * JSON object holding the name, Base64 content and type. parseFromJson does the reverse for such
 * JSON, but returns a FileData with the decoded bytes rather than a FileAttachment. Over a Parcel
 * only the File object and the MIME type are sent, never the file's contents.
 */
package group.flowbird.mobile.feedback.sdk.client.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import androidx.annotation.NonNull;

import group.flowbird.mobile.feedback.sdk.util.FileUtil;
import group.flowbird.mobile.feedback.sdk.util.IOUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class FileAttachment implements Parcelable {

    public final File file;
    public final String mimeType;

    public FileAttachment(@NonNull File file, @NonNull String mimeType) {
        this.file = file;
        this.mimeType = mimeType;
    }

    /**
     * FileUtil.isImage makes this decision, whereas isVideo matches only the exact string
     * "video/mp4".
     */
    public boolean isImage() {
        return FileUtil.isImage(this.mimeType);
    }

    public boolean isVideo() {
        return mimeType.equals("video/mp4");
    }

    @NonNull
    public File getFile() {
        return file;
    }

    @NonNull
    public String getmMimeType() {
        return mimeType;
    }

    /**
     * Loads the whole file into memory, sizing the buffer from the file length. The finally block
     * closes both streams whether or not the copy through IOUtil.write succeeds. Throws
     * IOException if the file cannot be opened.
     */
    @NonNull
    public byte[] toByteArray() throws IOException {
        FileInputStream in = new FileInputStream(this.file);
        ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());

        try {
            IOUtil.write(in, out);
            return out.toByteArray();
        } finally {
            IOUtil.closeQuietly(in);
            IOUtil.closeQuietly(out);
        }
    }

    /**
     * Encodes with NO_WRAP so the Base64 content has no line breaks inside the JSON string.
     */
    @NonNull
    public JSONObject toJSON() throws JSONException, IOException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("filename", file.getName());
        byte[] data = this.toByteArray();
        if (data != null) {
            jsonObject.put("base64_attachment_data", Base64.encodeToString(data, Base64.NO_WRAP));
        }
        jsonObject.put("mime_type", mimeType);
        return jsonObject;

    }

    /**
     * filename and mime_type are required, and getString throws JSONException if either is absent.
     * mime_type is read before the data check, so a missing type throws even when there is no
     * data. Without base64_attachment_data the method returns null.
     */
    public static FileData parseFromJson(JSONObject json) throws JSONException {
        byte[] data = null;
        String name = json.getString("filename");
        if (json.has("base64_attachment_data")) {
            data = Base64.decode(json.getString("base64_attachment_data"), Base64.NO_WRAP);
        }
        String type = json.getString("mime_type");
        if (data == null) {
            return null;
        }
        return new FileData(name, data, type);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // File is Serializable, so only its path goes into the Parcel, not the file's bytes.
        dest.writeSerializable(file);
        dest.writeString(mimeType);
    }

    public FileAttachment(Parcel in) {
        this.file = (File) in.readSerializable();
        this.mimeType = in.readString();
    }

    public static final Parcelable.Creator<FileAttachment> CREATOR = new Parcelable.Creator<FileAttachment>() {
        @Override
        public FileAttachment createFromParcel(Parcel source) {
            return new FileAttachment(source);
        }

        @Override
        public FileAttachment[] newArray(int size) {
            return new FileAttachment[size];
        }
    };

    /**
     * Plain holder for a decoded attachment from parseFromJson: name, raw bytes and MIME type.
     */
    public static class FileData {

        public final String name;
        public final byte[] data;
        public final String type;

        public FileData(String name, byte[] data, String type) {
            this.name = name;
            this.data = data;
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public byte[] getData() {
            return data;
        }

        public String getType() {
            return type;
        }
    }

}
