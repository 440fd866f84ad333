/*
 * Reacts to a view's layout changes in one of two ways. For a GuidanceFragment target, it passes
 * every old and new bound to a static fragment handler. For a carousel layout manager target, it
 * posts an O_2 runnable to the view only when the bounds moved. The kind fixes the path and how
 * target is cast.
 */
package app.guidance.listeners;

import android.view.View;

import com.facebook.react.uimanager.O_2;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.GuidanceFragment;

public final class ViewLayoutChangeDispatcher implements View.OnLayoutChangeListener {
    public final Object target;
    // 0: target is a GuidanceFragment, otherwise a CarouselLayoutManager
    public final int kind;

    public ViewLayoutChangeDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        switch (kind) {
            case 0 -> {
                GuidanceFragment fragment = (GuidanceFragment) target;
                GuidanceFragment.D(fragment, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
            }
            default -> {
                CarouselLayoutManager layoutManager = (CarouselLayoutManager) target;
                // Skips the posted work when all four edges are unchanged; for example, a relayout
                // that keeps 0, 0, 100, 50 posts nothing.
                if (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) {
                    return;
                }
                // view.post defers the work to the view's message queue instead of running it
                // inside the current layout pass.
                view.post(new O_2(layoutManager, 7));
            }
        }
    }
}
