/*
 * Describes one mark on a screenshot, running from a start point to an end point in bitmap pixels,
 * and draws it. setStart puts both points at the touch and setEnd moves only the end. draw paints
 * according to the type: a red line with an arrowhead at the end, a circle at the end showing the
 * area under it enlarged, or a pixelated rectangle spanning the two points. The loupe and the blur
 * copy pixels from the screenshot argument rather than from the canvas.
 */
package group.flowbird.mobile.feedback.sdk.util.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * A mark drawn on a screenshot from where a drag starts to where it ends: an arrow, a loupe that
 * magnifies the spot under it, or a blur that hides what lies under it.
 */
public final class Annotation {
    public enum Type {
        ARROW,
        LOUPE,
        BLUR
    }

    public final Type type;
    public final float size;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float startX;
    public float startY;
    public float endX;
    public float endY;

    public Annotation(Type type, float size) {
        this.type = type;
        this.size = size;
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
    }

    public static Annotation newArrowInstance() {
        return new Annotation(Type.ARROW, 0);
    }

    public static Annotation newLoupeInstance(Context context) {
        // The loupe circle has a radius of 60 density-independent pixels, for example 180 pixels
        // at density 3; the arrow and the blur ignore size.
        return new Annotation(Type.LOUPE, 60 * context.getResources().getDisplayMetrics().density);
    }

    public static Annotation newBlurInstance() {
        return new Annotation(Type.BLUR, 0);
    }

    public Type getAnnotationType() {
        return type;
    }

    public void setStart(float x, float y) {
        startX = endX = x;
        startY = endY = y;
    }

    public void setEnd(float x, float y) {
        endX = x;
        endY = y;
    }

    /**
     * Draws the mark on the canvas; the loupe and the blur read the pixels of the screenshot.
     */
    public void draw(Canvas canvas, Bitmap screenshot) {
        switch (type) {
            case ARROW: {
                canvas.drawLine(startX, startY, endX, endY, paint);
                double angle = Math.atan2(endY - startY, endX - startX);
                // Each head stroke is 40 pixels long, turned 0.5 radians to either side of the
                // shaft and pointing back from the end.
                for (double side : new double[]{-0.5, 0.5}) {
                    canvas.drawLine(endX, endY, (float) (endX - 40 * Math.cos(angle + side)), (float) (endY - 40 * Math.sin(angle + side)), paint);
                }
                break;
            }
            case LOUPE: {
                // The source square has side size and the target square side 2×size, so the loupe
                // doubles what it shows: with size 180, a 180-pixel square around the end is drawn
                // 360 pixels wide and clipped to a circle of radius 180.
                Rect source = new Rect((int) (endX - size / 2), (int) (endY - size / 2), (int) (endX + size / 2), (int) (endY + size / 2));
                RectF target = new RectF(endX - size, endY - size, endX + size, endY + size);
                Path circle = new Path();
                circle.addCircle(endX, endY, size, Path.Direction.CW);
                canvas.save();
                canvas.clipPath(circle);
                canvas.drawBitmap(screenshot, source, target, null);
                canvas.restore();
                canvas.drawCircle(endX, endY, size, paint);
                break;
            }
            default: {
                Rect area = new Rect((int) Math.min(startX, endX), (int) Math.min(startY, endY), (int) Math.max(startX, endX), (int) Math.max(startY, endY));
                // intersect clips the rectangle to the screenshot and returns false when they do
                // not overlap; areas less than 2 pixels wide or high are skipped.
                if (!area.intersect(0, 0, screenshot.getWidth(), screenshot.getHeight()) || area.width() < 2 || area.height() < 2) {
                    break;
                }
                Bitmap part = Bitmap.createBitmap(screenshot, area.left, area.top, area.width(), area.height());
                // Shrinking by 16 without filtering and stretching back gives blocks of about 16
                // pixels: a 100×40 area becomes 6×2 and is drawn back over 100×40.
                Bitmap coarse = Bitmap.createScaledBitmap(part, Math.max(1, area.width() / 16), Math.max(1, area.height() / 16), false);
                canvas.drawBitmap(coarse, null, area, null);
                break;
            }
        }
    }
}
