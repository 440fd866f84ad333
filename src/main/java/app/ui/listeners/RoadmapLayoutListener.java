/*
 * Runs one of three actions on each global layout pass: passing the view to RoadmapFragment.J, or
 * removing one of two first-draw listeners from the view's tree observer. The untyped obj field
 * carries either the fragment or that listener, and the selector fixes which.
 */
package app.ui.listeners;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.card.MaterialCardView;
import com.google.firebase.perf.util.FirstDrawDoneListener;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapFragment;

public final class RoadmapLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Its real type must match the selector: RoadmapFragment for 0, the Firebase performance
     * FirstDrawDoneListener for 1, the Sentry one otherwise; a mismatch throws ClassCastException.
     */
    public final Object obj;
    public final int selector;
    public final View view;

    public RoadmapLayoutListener(View view, int selector, Object obj) {
        this.selector = selector;
        this.obj = obj;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        // For selector 0 the view must also be a MaterialCardView, or the cast fails.
        switch (selector) {
            case 0:
                RoadmapFragment.J((RoadmapFragment) obj, (MaterialCardView) view);
                break;
            case 1:
                view.getViewTreeObserver().removeOnDrawListener((FirstDrawDoneListener) obj);
                break;
            default:
                view.getViewTreeObserver().removeOnDrawListener((io.sentry.android.core.internal.util.FirstDrawDoneListener) obj);
        }
    }
}
