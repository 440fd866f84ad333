/*
 * Handles the skip and next buttons of the tutorial overlay. Which constructor is used fixes the
 * kind and the meaning of target: the activity for skip, a list for next. Both paths also pass the
 * overlay binding to the static handler, so the handler can change the shown views.
 */
package group.flowbird.mpp.activities;

import android.view.View;

import group.flowbird.mpp.databinding.ActivityTutorialOverlayBinding;

import java.util.ArrayList;

public final class TutorialClickListener implements View.OnClickListener {
    // Selects which handler onClick forwards to; fixed by the constructor used.
    public final int kind;
    public final Object target;
    public final ActivityTutorialOverlayBinding binding;

    /**
     * Sets kind 0, storing the activity so the skip handler receives it with the binding.
     */
    public TutorialClickListener(BaseOverlayTutorialActivity baseOverlayTutorialActivity, ActivityTutorialOverlayBinding activityTutorialOverlayBinding) {
        this.kind = 0;
        this.target = baseOverlayTutorialActivity;
        this.binding = activityTutorialOverlayBinding;
    }

    /**
     * Sets kind 1, storing the list in target so the next handler receives the binding and the
     * list.
     */
    public TutorialClickListener(ActivityTutorialOverlayBinding activityTutorialOverlayBinding, ArrayList arrayList) {
        this.kind = 1;
        this.binding = activityTutorialOverlayBinding;
        this.target = arrayList;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BaseOverlayTutorialActivity$onCreate$1.onSkipClick$lambda$2((BaseOverlayTutorialActivity) this.target, this.binding, view);
                return;
            default:
                BaseOverlayTutorialActivity$onCreate$1.onNextClick$lambda$3(this.binding, (ArrayList) this.target, view);
                return;
        }
    }
}
