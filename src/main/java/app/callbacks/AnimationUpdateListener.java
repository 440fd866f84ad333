/*
 * Animator update listener that forwards each frame's ValueAnimator, with the stored view and
 * update function, to one of two AnimationHelper routines.
 */
package app.callbacks;

import android.animation.ValueAnimator;
import android.view.View;

import group.flowbird.mpp.utils.AnimationHelper;

import kotlin.jvm.functions.Function1;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int mode;

    public final View view;

    public final Function1 updateFunction;

    public AnimationUpdateListener(Function1 updateFunction, int mode, View view) {
        this.mode = mode;
        this.view = view;
        this.updateFunction = updateFunction;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Mode 0 selects updateFromAnimator; every other value, negative ones included, selects
        // updateFromAnimatorAlternate.
        switch (mode) {
            case 0:
                AnimationHelper.updateFromAnimator(view, updateFunction, valueAnimator);
                break;
            default:
                AnimationHelper.updateFromAnimatorAlternate(view, updateFunction, valueAnimator);
                break;
        }
    }
}
