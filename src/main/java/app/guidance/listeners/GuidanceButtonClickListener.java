/*
 * Forwards clicks to one of two static GuidanceFragment handlers, passing the stored fragment and
 * floating action button along with the clicked view. The kind fixed at construction picks the
 * handler.
 */
package app.guidance.listeners;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.GuidanceFragment;

public final class GuidanceButtonClickListener implements View.OnClickListener {
    public final FloatingActionButton button;
    public final GuidanceFragment fragment;
    // Selects which fragment click handler is invoked
    public final int kind;

    public GuidanceButtonClickListener(GuidanceFragment fragment, FloatingActionButton button, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 -> GuidanceFragment.E(fragment, button, view);
            // Every kind other than 0, negative values included, falls through to C.
            default -> GuidanceFragment.C(fragment, button, view);
        }
    }
}
