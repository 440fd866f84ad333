/*
 * Builds a bug report and sends it. A caller gets an intent from newStartIntent, which saves a
 * screenshot of the caller's window and passes it along with the ApiIdentity. onCreate puts that
 * screenshot into the BugContext and wires up the description field, the attachment list and the
 * record button; the list adapter reads the same attachments list that the report serializes.
 * Tapping an attachment opens the annotator or the player. send turns the report into JSON and
 * hands it to the task chosen from the ApiIdentity's method, showing progress and disabling the
 * send button until hideProgress runs.
 */
package group.flowbird.mobile.feedback.sdk.client.view.activity;

import G8.ReportSubmissionHandler;
import G8.ValueChangeListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import group.flowbird.mobile.feedback.sdk.R;
import group.flowbird.mobile.feedback.sdk.client.config.api.ConfigurationJira;
import group.flowbird.mobile.feedback.sdk.client.config.api.ConfigurationServer;
import group.flowbird.mobile.feedback.sdk.client.data.BugContext;
import group.flowbird.mobile.feedback.sdk.client.data.FileAttachment;
import group.flowbird.mobile.feedback.sdk.client.data.initialization.ApiIdentity;
import group.flowbird.mobile.feedback.sdk.client.view.custom.input.InputField;
import group.flowbird.mobile.feedback.sdk.client.view.custom.input.InputFieldView;
import group.flowbird.mobile.feedback.sdk.reporting.interfaces.ReportSubmissionCallback;
import group.flowbird.mobile.feedback.sdk.reporting.task.base.Task;
import group.flowbird.mobile.feedback.sdk.reporting.task.jira.JiraReportTask;
import group.flowbird.mobile.feedback.sdk.reporting.task.server.ServerReportTask;
import group.flowbird.mobile.feedback.sdk.util.LogUtil;
import group.flowbird.mobile.feedback.sdk.util.ScreenRecorderUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The report screen: what happened, the attached files (a screenshot of the screen it was opened
 * from, screen recordings), sent to the platform that the {@link ApiIdentity} names.
 */
public class ReportActivity extends AppCompatActivity {
    /**
     * The annotator and the video screen also read INTENT_KEY_ATTACHMENT, so the three screens
     * share one key for passing a FileAttachment.
     */
    public static final String INTENT_KEY_API_IDENTITY = "INTENT_KEY_API_IDENTITY";
    public static final String INTENT_KEY_ATTACHMENT = "INTENT_KEY_ATTACHMENT";

    /**
     * Owns the attachments list that the adapter displays and the recorder appends to, so both of
     * them change the report directly.
     */
    public final BugContext report = new BugContext();
    public ApiIdentity apiIdentity;
    public ArrayAdapter<FileAttachment> attachmentAdapter;
    public View progress;
    public View sendButton;

    /**
     * Opens the report screen with a screenshot of the given activity attached.
     */
    public static Intent newStartIntent(Activity activity, ApiIdentity apiIdentity) {
        View root = activity.getWindow().getDecorView().getRootView();
        // Math.max(1, …) keeps the bitmap at least 1×1, because createBitmap rejects a zero width
        // or height, as a view that has not been laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The millisecond timestamp gives each screenshot its own name in the cache directory.
        File file = new File(activity.getCacheDir(), "screenshot_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtil.d("Screenshot not saved", e);
        }
        return new Intent(activity, ReportActivity.class)
                .putExtra(INTENT_KEY_API_IDENTITY, apiIdentity)
                .putExtra(INTENT_KEY_ATTACHMENT, new FileAttachment(file, "image/png"));
    }

    public static void showErrorDialog(Context context, String message) {
        new AlertDialog.Builder(context, R.style.feedbacksdk_alert_dialog)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedbacksdk_activity_report);
        // Both extras are Parcelable; the screenshot is optional and is only added when present.
        apiIdentity = getIntent().getParcelableExtra(INTENT_KEY_API_IDENTITY);
        FileAttachment screenshot = getIntent().getParcelableExtra(INTENT_KEY_ATTACHMENT);
        if (screenshot != null) {
            report.attachments.add(screenshot);
        }

        InputFieldView description = findViewById(R.id.feedbacksdk_description);
        description.setInputField(new InputField("what_happened", getString(R.string.feedbacksdk_what_happened)));
        // InputFieldView passes each edit to this listener, paired with the InputField named
        // what_happened.
        description.setValueCoordinator(new ValueChangeListener(this));

        // The adapter is backed by report.attachments itself, so adding to that list and calling
        // notifyDataSetChanged is enough to refresh the rows; getView replaces the default
        // toString text with the file name.
        attachmentAdapter = new ArrayAdapter<FileAttachment>(this, android.R.layout.simple_list_item_1, report.attachments) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(getItem(position).getFile().getName());
                return view;
            }
        };
        ListView attachments = findViewById(R.id.feedbacksdk_attachments);
        attachments.setAdapter(attachmentAdapter);
        attachments.setOnItemClickListener((parent, view, position, id) -> openAttachment(attachmentAdapter.getItem(position)));

        progress = findViewById(R.id.feedbacksdk_progress);
        sendButton = findViewById(R.id.feedbacksdk_send);
        sendButton.setOnClickListener(v -> send());
        // The recorder's callback adds the finished file as a video/mp4 attachment and refreshes
        // the list.
        findViewById(R.id.feedbacksdk_record).setOnClickListener(v -> new ScreenRecorderUtil(this).startRecording(file -> {
            report.attachments.add(new FileAttachment(file, "video/mp4"));
            attachmentAdapter.notifyDataSetChanged();
        }));
    }

    /**
     * A screenshot opens in the annotator (its result comes back as request 100), a video in the
     * player.
     */
    public void openAttachment(FileAttachment file) {
        // Attachments that are neither image nor video open nothing.
        if (file.isImage()) {
            startActivityForResult(ScreenshotAnnotatorActivity.newStartIntent(this, file), 100);
        } else if (file.isVideo()) {
            startActivity(new Intent(this, VideoActivity.class).putExtra(INTENT_KEY_ATTACHMENT, file));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The annotator rewrote the image file in place, so only the rows need refreshing; a
        // cancelled or failed save leaves the list as it was.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            attachmentAdapter.notifyDataSetChanged();
        }
    }

    public void send() {
        // The button stays disabled until hideProgress runs, so a second tap cannot start another
        // submission in the meantime.
        progress.setVisibility(View.VISIBLE);
        sendButton.setEnabled(false);
        ReportSubmissionHandler handler = new ReportSubmissionHandler(this);
        JSONObject data;
        try {
            // If serialization fails, the handler receives a SERIALIZATION failure and no request
            // is queued.
            data = report.toJSON();
        } catch (JSONException | IOException e) {
            handler.onFailure(ReportSubmissionCallback.Error.SERIALIZATION, e);
            return;
        }
        // This execute overload returns nothing and reports the outcome through the handler.
        newTask().execute(data, handler);
    }

    public Task newTask() {
        // Only JIRA selects the Jira task; every other method goes to the server task, and each
        // cast expects the configuration type that matches the method.
        switch (apiIdentity.getMethod()) {
            case JIRA:
                return new JiraReportTask(this, (ConfigurationJira) apiIdentity.getConfig());
            default:
                return new ServerReportTask(this, (ConfigurationServer) apiIdentity.getConfig());
        }
    }

    /**
     * Undoes the first two steps of send.
     */
    public void hideProgress() {
        progress.setVisibility(View.GONE);
        sendButton.setEnabled(true);
    }
}
