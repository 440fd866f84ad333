/*
 * Shows an editable copy of the screenshot scaled to fit and centred, and turns drags into
 * annotations on it. onDraw recomputes matrix from the view and bitmap sizes and stores its
 * inverse, which onTouchEvent uses to map finger positions into bitmap pixels. While a drag is in
 * progress the annotation is drawn only on screen; when the finger lifts it is painted into the
 * bitmap itself, so getBitmap returns every finished mark.
 */
package group.flowbird.mobile.feedback.sdk.client.view.custom.annotation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import group.flowbird.mobile.feedback.sdk.util.bitmap.Annotation;

/**
 * Shows the screenshot fitted to the view; a drag places the current annotation, which is drawn
 * into the screenshot when the finger lifts.
 */
public class AnnotationView extends View {
    public Bitmap bitmap;
    public Annotation annotation;
    public boolean dragging;
    public final Matrix matrix = new Matrix();
    public final Matrix inverse = new Matrix();

    public AnnotationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap) {
        // BitmapFactory returns immutable bitmaps by default, and drawing through a Canvas needs a
        // mutable one, hence the copy.
        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        invalidate();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setAnnotation(Annotation annotation) {
        this.annotation = annotation;
        dragging = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        // Example: a 1080×1920 bitmap in a 540×800 view gives scale min(0.5, 0.4167) = 0.4167, so
        // the image is drawn 450×800 and shifted (540−450)/2 = 45 pixels to the right.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        matrix.invert(inverse);
        canvas.save();
        canvas.concat(matrix);
        canvas.drawBitmap(bitmap, 0, 0, null);
        if (dragging) {
            annotation.draw(canvas, bitmap);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || annotation == null) {
            return false;
        }
        float[] point = {event.getX(), event.getY()};
        // Before the first onDraw the inverse is still the identity, so touches are then read as
        // view pixels.
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                annotation.setStart(point[0], point[1]);
                dragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                annotation.setEnd(point[0], point[1]);
                break;
            case MotionEvent.ACTION_UP:
                annotation.setEnd(point[0], point[1]);
                // A read-only snapshot is taken so that the loupe and the blur sample the pixels
                // as they were before this mark, not the ones being overwritten.
                Bitmap before = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                annotation.draw(new Canvas(bitmap), before);
                dragging = false;
                break;
            default:
                // Other actions, such as a cancel, drop the preview without painting anything into
                // the bitmap.
                dragging = false;
                break;
        }
        invalidate();
        return true;
    }
}
