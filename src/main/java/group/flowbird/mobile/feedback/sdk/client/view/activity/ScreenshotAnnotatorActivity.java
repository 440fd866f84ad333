/*
 * Lets the user mark up an image attachment and saves the result over the same file. onCreate
 * decodes the file into the AnnotationView, wires the three tool buttons to one
 * ScreenshotAnnotatorClickListener and clicks the arrow button, so a tool is active from the
 * start. selectAnnotationType marks exactly one of the three buttons as selected. save writes the
 * edited bitmap back as PNG and sets RESULT_OK, which is the signal ReportActivity uses to refresh
 * its list.
 */
package group.flowbird.mobile.feedback.sdk.client.view.activity;

import G8.ScreenshotAnnotatorClickListener;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import group.flowbird.mobile.feedback.sdk.R;
import group.flowbird.mobile.feedback.sdk.client.data.FileAttachment;
import group.flowbird.mobile.feedback.sdk.client.view.custom.annotation.AnnotationView;
import group.flowbird.mobile.feedback.sdk.util.LogUtil;
import group.flowbird.mobile.feedback.sdk.util.bitmap.Annotation;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Marks up a screenshot attachment with arrows, loupes and blurs; done writes it back to its file.
 */
public class ScreenshotAnnotatorActivity extends AppCompatActivity {
    public FileAttachment attachment;
    public AnnotationView annotationView;
    public View arrowButton;
    public View loupeButton;
    public View blurButton;

    public static Intent newStartIntent(Context context, FileAttachment attachment) {
        return new Intent(context, ScreenshotAnnotatorActivity.class).putExtra(ReportActivity.INTENT_KEY_ATTACHMENT, attachment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedbacksdk_activity_screenshot_annotator);
        attachment = getIntent().getParcelableExtra(ReportActivity.INTENT_KEY_ATTACHMENT);
        annotationView = findViewById(R.id.feedbacksdk_annotation);
        // If the file cannot be read, the screen closes at once without setting a result, so the
        // caller receives RESULT_CANCELED.
        try {
            byte[] screenshot = attachment.toByteArray();
            annotationView.setBitmap(BitmapFactory.decodeByteArray(screenshot, 0, screenshot.length));
        } catch (IOException e) {
            LogUtil.d("Screenshot not read", e);
            finish();
            return;
        }
        arrowButton = findViewById(R.id.feedbacksdk_arrow);
        loupeButton = findViewById(R.id.feedbacksdk_loupe);
        blurButton = findViewById(R.id.feedbacksdk_blur);
        ScreenshotAnnotatorClickListener listener = new ScreenshotAnnotatorClickListener(this);
        arrowButton.setOnClickListener(listener);
        loupeButton.setOnClickListener(listener);
        blurButton.setOnClickListener(listener);
        // performClick runs the listener as if the button were tapped, so the arrow tool is
        // selected before the first touch.
        arrowButton.performClick();
        findViewById(R.id.feedbacksdk_done).setOnClickListener(v -> save());
    }

    public void selectAnnotationType(Annotation.Type type) {
        arrowButton.setSelected(type == Annotation.Type.ARROW);
        loupeButton.setSelected(type == Annotation.Type.LOUPE);
        blurButton.setSelected(type == Annotation.Type.BLUR);
    }

    /**
     * Overwrites the attachment's own file, so the caller's attachment, which names the same file,
     * shows the marked-up image without any data being passed back.
     */
    public void save() {
        try (FileOutputStream out = new FileOutputStream(attachment.getFile())) {
            annotationView.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            // RESULT_OK is set only when compress ran without an IOException; after a failure the
            // activity still finishes, with no result set.
            setResult(RESULT_OK);
        } catch (IOException e) {
            LogUtil.d("Annotated screenshot not saved", e);
        }
        finish();
    }
}
