/*
 * A FileAttachment whose MIME type is fixed to application/json and whose JSON form adds a
 * log_version entry with a fixed string. It has its own CREATOR, so unparcelling through it yields
 * this subclass, with the file and type read by the parent constructor.
 */
package group.flowbird.mobile.feedback.sdk.client.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class LogFileAttachment extends FileAttachment {

    public LogFileAttachment(@NonNull File file) {
        super(file, "application/json");
    }

    @Override
    public JSONObject toJSON() throws JSONException, IOException {
        JSONObject jsonObject = super.toJSON();
        jsonObject.put("log_version", "2.1");
        return jsonObject;
    }


    public LogFileAttachment(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<LogFileAttachment> CREATOR = new Parcelable.Creator<LogFileAttachment>() {
        @Override
        public LogFileAttachment createFromParcel(Parcel source) {
            return new LogFileAttachment(source);
        }

        @Override
        public LogFileAttachment[] newArray(int size) {
            return new LogFileAttachment[size];
        }
    };
}
