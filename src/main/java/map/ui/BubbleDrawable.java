/*
 * Draws a map marker bubble by painting a mask, tinting it with fillColor, and laying a shadow on
 * top.
 */
package map.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.google.maps.android.R;

/**
 * A {@link Drawable} that can be used as marker icons, with specified mask image and shadow.
 */
public final class BubbleDrawable extends Drawable {
    public final Drawable maskDrawable;
    public final Drawable shadowDrawable;
    public int fillColor = Color.WHITE;

    public BubbleDrawable(Context context) {
        maskDrawable = ContextCompat.getDrawable(context, R.drawable.amu_bubble_mask);
        shadowDrawable = ContextCompat.getDrawable(context, R.drawable.amu_bubble_shadow);
    }

    @Override
    public void draw(Canvas canvas) {
        // Order matters: SRC_IN keeps fillColor only where the mask already drew pixels, so
        // drawing the shadow before the tint would colour the shadow as well.
        maskDrawable.draw(canvas);
        canvas.drawColor(fillColor, PorterDuff.Mode.SRC_IN);
        shadowDrawable.draw(canvas);
    }

    @Override
    public boolean getPadding(Rect padding) {
        // Padding comes from the mask alone, so content insets follow the mask's shape.
        return maskDrawable.getPadding(padding);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and colour filters are not supported; callers change only fillColor.
        throw new UnsupportedOperationException();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setBounds(Rect bounds) {
        // Both layers get the same bounds so mask and shadow line up.
        maskDrawable.setBounds(bounds);
        shadowDrawable.setBounds(bounds);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        maskDrawable.setBounds(left, top, right, bottom);
        shadowDrawable.setBounds(left, top, right, bottom);
    }

    @Override
    public int getOpacity() {
        // Always reports TRANSLUCENT, whatever fillColor is.
        return PixelFormat.TRANSLUCENT;
    }
}
