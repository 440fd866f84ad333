/*
 * Sends each click to one of six static RoadmapFragment methods, chosen by the selector fixed when
 * the listener is constructed, with the fragment and clicked view as arguments.
 */
package app.ui.listeners;

import android.view.View;

import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapFragment;

public final class RoadmapClickListener implements View.OnClickListener {

    public final RoadmapFragment fragment;
    public final int selector;

    public RoadmapClickListener(RoadmapFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // 0 calls L, 1 G, 2 B, 3 C and 4 E; any other value, such as 5, calls D.
        switch (selector) {
            case 0:
                RoadmapFragment.L(fragment, v);
                break;
            case 1:
                RoadmapFragment.G(fragment, v);
                break;
            case 2:
                RoadmapFragment.B(fragment, v);
                break;
            case 3:
                RoadmapFragment.C(fragment, v);
                break;
            case 4:
                RoadmapFragment.E(fragment, v);
                break;
            default:
                RoadmapFragment.D(fragment, v);
        }
    }
}
