/*
 * Routes a view click, with the stored fragment, to one of two static GuidanceFragment handlers
 * chosen by the kind fixed at construction.
 */
package app.guidance.listeners;

import android.view.View;

import com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.GuidanceFragment;

public final class GuidanceClickListener implements View.OnClickListener {
    public final GuidanceFragment fragment;
    // Selects which fragment click handler is invoked
    public final int kind;

    public GuidanceClickListener(GuidanceFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 -> GuidanceFragment.A(fragment, view);
            // Any kind other than 0 reaches B, so only 0 selects A.
            default -> GuidanceFragment.B(fragment, view);
        }
    }
}
