/*
 * Delivers activity results to RoadmapFragment; the selector decides both the target method and
 * the type the result is cast to.
 */
package app.ui.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapFragment;

public final class RoadmapActivityResultListener implements ActivityResultCallback {

    public final RoadmapFragment fragment;
    public final int selector;

    public RoadmapActivityResultListener(RoadmapFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Selector 0 expects an ActivityResult and calls M; any other value expects a Boolean and
        // calls K, so pairing a selector with the wrong launcher throws ClassCastException.
        switch (selector) {
            case 0:
                RoadmapFragment.M(fragment, (ActivityResult) obj);
                break;
            default:
                RoadmapFragment.K(fragment, (Boolean) obj);
        }

    }
}
