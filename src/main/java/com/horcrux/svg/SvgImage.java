/*
 * Draws a bitmap from the Fresco image pipeline as an SVG image element, inside a rectangle given
 * by position and size lengths. draw paints right away when the decoded bitmap is already in the
 * memory cache. Otherwise it starts an asynchronous fetch, delivered to an ImageSubscriber on the
 * UI thread, and paints nothing. drawImage fits the bitmap into the bounds from getImageBounds,
 * clips to them and records the drawn rectangle as the client rect.
 */
package com.horcrux.svg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.views.imagehelper.ImageSource;

import io.sentry.config.ViewBoxTransform;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SvgImage extends RenderableView {

  /**
   * While true, draw returns without painting; this class sets it only just before starting a
   * fetch.
   */
  public final AtomicBoolean loading = new AtomicBoolean(false);

  public SVGLength xPosition;
  public SVGLength yPosition;
  public SVGLength widthValue;
  public SVGLength heightValue;

  /**
   * Zero means not yet known; when either is zero, drawImage fills both from the bitmap it draws.
   */
  public int imageHeight;
  public int imageWidth;

  public String uri;
  public String align;
  public int meetOrSlice;

  public SvgImage(ReactContext reactContext) {
    super(reactContext);
  }

  @Override
  public final void draw(Canvas canvas, Paint paint, float opacity) {
    if (loading.get()) {
      return;
    }

    final ImagePipeline imagePipeline = Fresco.getImagePipeline();
    ImageRequest request = ImageRequest.fromUri(new ImageSource(mContext, this.uri).getUri());
    // A cached bitmap is read synchronously here, so no subscriber or loading flag is involved.
    if (imagePipeline.isInBitmapMemoryCache(request)) {
      DataSource<CloseableReference<CloseableImage>> imageSourceSource =
          imagePipeline.fetchImageFromBitmapCache(request, mContext);
      try {
        CloseableReference<CloseableImage> imageReference = imageSourceSource.getResult();
        if (imageReference != null) {
          try {
            CloseableImage image = imageReference.get();
            if (image instanceof CloseableBitmap) {
              Bitmap bitmap = ((CloseableBitmap) image).getUnderlyingBitmap();

              if (bitmap != null) {
                // Element opacity multiplies the opacity passed down, e.g. 0.5 times 0.8 gives
                // 0.4.
                drawImage(canvas, paint, bitmap, opacity * mOpacity);
              }
            }
          } catch (Exception e) {
            throw new IllegalStateException(e);
          } finally {
            // The image reference is released before the outer finally closes its data source,
            // even when drawing throws.
            CloseableReference.closeSafely(imageReference);
          }
        }
      } catch (Exception e) {
        throw new IllegalStateException(e);
      } finally {
        imageSourceSource.close();
      }
    } else {
      loading.set(true);
      DataSource<CloseableReference<CloseableImage>> imageSource =
          imagePipeline.fetchDecodedImage(request, mContext);
      DataSubscriber<CloseableReference<CloseableImage>> dataSubscriber = new ImageSubscriber(this);
      imageSource.subscribe(dataSubscriber, UiThreadImmediateExecutorService.getInstance());
    }
  }

  @Override
  public final Path getPath(Canvas canvas, Paint paint) {
    mPath = new Path();
    mPath.addRect(getImageBounds(), Path.Direction.CW);
    return mPath;
  }

  public final void drawImage(Canvas canvas, Paint paint, Bitmap bitmap, float opacity) {
    if (this.imageWidth == 0 || this.imageHeight == 0) {
      this.imageWidth = bitmap.getWidth();
      this.imageHeight = bitmap.getHeight();
    }

    RectF vbRect = getImageBounds();
    RectF eRect = new RectF(0, 0, imageWidth, imageHeight);

    // mapRect rewrites eRect in place with the returned matrix, so eRect becomes the bitmap's
    // destination within the bounds for align and meetOrSlice.
    ViewBoxTransform.getTransform(eRect, vbRect, align, meetOrSlice).mapRect(eRect);

    canvas.clipPath(getPath(canvas, paint));
    Path clip = getClipPath(canvas, paint);
    if (clip != null) {
      canvas.clipPath(clip);
    }
    Paint bitmapPaint = new Paint();
    // Converts opacity from 0..1 to alpha 0..255 with truncation, e.g. 0.5 gives 127.
    bitmapPaint.setAlpha((int) (opacity * 255));
    canvas.drawBitmap(bitmap, null, eRect, bitmapPaint);
    mCTM.mapRect(eRect);
    setClientRect(eRect);
  }

  public final RectF getImageBounds() {
    double x = relativeOnWidth(this.xPosition);
    double y = relativeOnHeight(this.yPosition);
    double w = relativeOnWidth(this.widthValue);
    double h = relativeOnHeight(this.heightValue);
    // A zero width falls back to the image's own width times mScale; e.g. imageWidth 100, mScale 2
    // and x 10 give a right edge of 210.
    if (w == 0) {
      w = this.imageWidth * mScale;
    }
    if (h == 0) {
      h = this.imageHeight * mScale;
    }
    RectF vbRect = new RectF((float) x, (float) y, (float) (x + w), (float) (y + h));
    return vbRect;
  }
}
