/*
 * Routes clicks to RoadmapFragment.y or RoadmapFragment.z, passing the fragment, a stored
 * FloatingActionButton and the clicked view.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapFragment;

public final class RoadmapButtonClickListener implements View.OnClickListener {

    /**
     * Kept separately from the clicked view, so the handler gets this button even when the
     * listener is attached to some other view.
     */
    public final FloatingActionButton button;
    public final RoadmapFragment fragment;
    public final int selector;

    public RoadmapButtonClickListener(RoadmapFragment fragment, FloatingActionButton button, int selector) {
        this.selector = selector;
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        // Only selector 0 calls y; every other value calls z.
        switch (selector) {
            case 0:
                RoadmapFragment.y(fragment, button, v);
                break;
            default:
                RoadmapFragment.z(fragment, button, v);
                break;
        }
    }
}
