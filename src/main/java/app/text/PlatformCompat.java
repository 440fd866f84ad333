/*
 * Static helpers that each wrap a single newer Android platform call. They cover class-typed
 * Bundle reads for fixed keys, plus builders and layouts for text measurement, line breaking and
 * editor bounds. Each Bundle getter returns null when its key is absent.
 */
package app.text;

import android.content.Intent;
import android.graphics.text.LineBreakConfig;
import android.os.Bundle;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;

import com.google.android.gms.common.api.Status;
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest;
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType;

import java.io.Serializable;

import org.joda.time.DateTime;

public abstract class PlatformCompat {
    public static Object getJourneysRequest(Bundle bundle) {
        // The two JourneysRequest getters differ only in the case of the key. Bundle keys are
        // case-sensitive, so each getter reads a separate entry.
        return bundle.getParcelable("journey:arg:JourneysRequest", JourneysRequest.class);
    }

    public static Object getJourneysRequestAlt(Bundle bundle) {
        return bundle.getParcelable("journey:arg:journeysRequest", JourneysRequest.class);
    }

    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    public static BoringLayout.Metrics isBoring(CharSequence text, TextPaint paint, TextDirectionHeuristic textDirectionHeuristic) {
        // Passes true for fallback line spacing and null metrics, so a new Metrics object is
        // created. The result is null when the text cannot be laid out as a single boring line.
        return BoringLayout.isBoring(text, paint, textDirectionHeuristic, true, (BoringLayout.Metrics) null);
    }

    public static BoringLayout newBoringLayout(CharSequence text, TextPaint paint, int width, Layout.Alignment alignment, float spacingMultiplier, float spacingAmount, BoringLayout.Metrics metrics, boolean includePad, boolean useFallbackLineSpacing, TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
        // The constructor takes ellipsize and ellipsizedWidth before useFallbackLineSpacing, so
        // the arguments are reordered relative to this method's signature.
        return new BoringLayout(text, paint, width, alignment, spacingMultiplier, spacingAmount, metrics, includePad, ellipsize, ellipsizedWidth, useFallbackLineSpacing);
    }

    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static Serializable getDateTimeSelection(Bundle bundle) {
        return bundle.getSerializable("timeDialog:arg:selection", DateTime.class);
    }

    public static Object getStatus(Bundle bundle) {
        return bundle.getParcelable("com.google.android.gms.auth.api.phone.EXTRA_STATUS", Status.class);
    }

    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }

    public static Serializable getJourneyType(Bundle bundle) {
        return bundle.getSerializable("journey:arg:journeyTab", JourneyType.class);
    }

    public static Object getConsentIntent(Bundle bundle) {
        return bundle.getParcelable("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT", Intent.class);
    }
}
