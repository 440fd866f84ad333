/*
 * Static wrappers, each forwarding one call to a newer Android platform API: render effects,
 * rounded display corners, view translation, scroll capture and RemoteViews tinting. None checks
 * the SDK level, so a caller must invoke each one only on a platform that has the class or method
 * it uses.
 */
package app.compat2;

import android.content.res.ColorStateList;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.view.RoundedCorner;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.View;
import android.view.WindowInsets;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationCallback;
import android.view.translation.ViewTranslationResponse;
import android.widget.RemoteViews;

import group.flowbird.mpp.R;

public abstract class ApiCompat {
	public static void clearRenderEffect(View view) {
		view.setRenderEffect(null);
	}

	public static RoundedCorner getRoundedCorner(WindowInsets windowInsets) {
		// Index 0 is RoundedCorner.POSITION_TOP_LEFT, so only the top-left corner is asked for;
		// the platform returns null when it has no data for that corner.
		return windowInsets.getRoundedCorner(0);
	}

	public static TranslationResponseValue getTranslatedText(ViewTranslationResponse viewTranslationResponse) {
		return viewTranslationResponse.getValue("android:text");
	}

	public static ScrollCaptureTarget createScrollCaptureTarget(View view, Rect rect, Point point, ScrollCaptureCallback scrollCaptureCallback) {
		return new ScrollCaptureTarget(view, rect, point, scrollCaptureCallback);
	}

	public static void setNodeRenderEffect(RenderNode renderNode, RenderEffect renderEffect) {
		renderNode.setRenderEffect(renderEffect);
	}

	public static ViewTranslationCallback asViewTranslationCallback(Object o) {
		return (ViewTranslationCallback) o;
	}

	public static void setProgressTint(RemoteViews remoteViews, ColorStateList colorStateList) {

		// RemoteViews stores a call to the named setter on the view with this id and replays it
		// when the remote layout is applied, so the name must match a ColorStateList setter on
		// that view.
		remoteViews.setColorStateList(
				R.id.progress_horizontal,
				"setProgressTintList",
				colorStateList
		);
	}
}
