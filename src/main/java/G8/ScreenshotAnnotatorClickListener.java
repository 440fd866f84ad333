/*
 * Switches the annotation tool when one of the annotator's tool buttons is clicked.
 */
package G8;

import android.view.View;

import group.flowbird.mobile.feedback.sdk.client.view.activity.ScreenshotAnnotatorActivity;
import group.flowbird.mobile.feedback.sdk.util.bitmap.Annotation;

public final class ScreenshotAnnotatorClickListener implements View.OnClickListener {

    public final ScreenshotAnnotatorActivity activity;

    public ScreenshotAnnotatorClickListener(ScreenshotAnnotatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ScreenshotAnnotatorActivity activity = this.activity;
        Annotation annotation = null;
        // The view is compared by identity with the three buttons, and each click builds a new
        // annotation; a click from any other view leaves the current tool unchanged.
        if (view == activity.arrowButton) {
            annotation = Annotation.newArrowInstance();
        } else if (view == activity.loupeButton) {
            annotation = Annotation.newLoupeInstance(activity);
        } else if (view == activity.blurButton) {
            annotation = Annotation.newBlurInstance();
        }

        // The view gets the annotation and the screen is told its type, so the tool selection
        // shown matches the tool in use.
        if (annotation != null) {
            activity.annotationView.setAnnotation(annotation);
            activity.selectAnnotationType(annotation.getAnnotationType());
        }
    }
}
