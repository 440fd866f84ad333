/*
 * Routes the callbacks of one Android animator to a single target object, with the kind fixed at
 * construction deciding how the target is cast and what is done to it. Most kinds clear or reset
 * fields on the target when an animation ends. Others build or destroy a cache, remove overlays,
 * restart an animation or advance a color index on each repeat. A kind that a callback does not
 * list falls through to the adapter's empty default, and a target of the wrong type for its kind
 * throws ClassCastException only when the callback fires.
 */
package animationlisteners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.transition.Transition;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.internal.StateListAnimator;
import com.google.android.material.internal.ViewOverlayImpl;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.tooltip.TooltipDrawable;
import com.google.android.material.transformation.ExpandableTransformationBehavior;

import java.lang.ref.Reference;
import java.util.ArrayList;

import q5.CircularIndicatorState;
import q5.LinearIndicatorState;
import q5.IndeterminateRingState;

import v5.TooltipHostView;

import y5.RevealAnimationHost;

public final class AnimatorDispatcher extends AnimatorListenerAdapter {

    // Selects which target type and reaction this listener handles.
    public final int kind;

    public final Object target;

    public AnimatorDispatcher(Object obj, int kind) {
        super();
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (kind) {

            // Cancel and end both clear w and set k to false, so the target is reset whether the
            // animation finishes or is cut short.
            case 2:

            {
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
                actionBarOverlayLayout.w = null;
                actionBarOverlayLayout.k = false;
                return;
            }

            default:

            super.onAnimationCancel(animator);

        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (kind) {

            case 0:

            ((ExpandableTransformationBehavior) this.target).b = null;
            return;

            case 1:

            ((HideBottomViewOnScrollBehavior) this.target).i = null;
            return;

            case 2:

            {
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
                actionBarOverlayLayout.w = null;
                actionBarOverlayLayout.k = false;
                return;
            }

            case 3:

            {
                StateListAnimator stateListAnimator = (StateListAnimator) this.target;
                // Clears c only while it still refers to the animator that ended; if another
                // animator has been stored in c meanwhile, that one is left in place.
                if (stateListAnimator.c == animator) {
                    stateListAnimator.c = null;
                    return;
                }
                return;
            }

            case 4:

            {
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.target;
                // Passes 5 to l, then asks the view held by b0 for a new layout pass; a null or
                // cleared reference skips the request.
                bottomSheetBehavior.l(5);
                Reference reference = bottomSheetBehavior.b0;
                if (reference != null && reference.get() != null) {
                    ((View) bottomSheetBehavior.b0.get()).requestLayout();
                    return;
                }
                return;
            }

            // Pairs with the start callback, which builds the reveal cache, so the cache exists
            // only while the animation runs.
            case 5:

            ((CircularRevealWidget) this.target).destroyCircularRevealCache();
            return;

            case 9:

            ((Transition) this.target).end();
            // Detaches this listener after ending the transition, so later runs of the same
            // animator do not end it again.
            animator.removeListener(this);
            return;

            case 10:

            {
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                // Follows the same order as kind 4 for the side sheet: a(5) first, then a relayout
                // of the view in q if it is still referenced.
                sideSheetBehavior.a(5);
                Reference reference2 = sideSheetBehavior.q;
                if (reference2 != null && reference2.get() != null) {
                    ((View) sideSheetBehavior.q.get()).requestLayout();
                    return;
                }
                return;
            }

            case 11:

            {
                super.onAnimationEnd(animator);
                TooltipHostView tooltipHostView = (TooltipHostView) this.target;
                // Removes every tooltip drawable in tooltips from the host's content view overlay
                // once the animation ends.
                ViewOverlayImpl contentViewOverlay = ViewUtils.getContentViewOverlay(tooltipHostView);
                for (TooltipDrawable drawable : (ArrayList<TooltipDrawable>) tooltipHostView.tooltips) {
                    contentViewOverlay.remove(drawable);
                }
                return;
            }

            case 12:

            {
                RevealAnimationHost revealAnimationHost = (RevealAnimationHost) this.target;
                // Resets the host and then starts its animator again, so each end of this
                // animation begins a fresh run.
                revealAnimationHost.resetState();
                revealAnimationHost.animator.start();
                return;
            }

            default:

            super.onAnimationEnd(animator);

        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        switch (kind) {

            case 6:

            super.onAnimationRepeat(animator);
            CircularIndicatorState circularIndicatorState = (CircularIndicatorState) this.target;
            // Steps the color index by 4 on each repeat, wrapping by the number of indicator
            // colors; with 3 colors, index 0 becomes 1, then 2, then 0. At least one color is
            // required, since the modulo would otherwise divide by zero.
            circularIndicatorState.indicatorColorIndex = (circularIndicatorState.indicatorColorIndex + 4) % circularIndicatorState.spec.indicatorColors.length;
            return;

            case 7:

            super.onAnimationRepeat(animator);
            LinearIndicatorState linearIndicatorState = (LinearIndicatorState) this.target;
            // Moves to the next color and wraps, then sets colorsDirty; with 4 colors, index 3
            // becomes 0.
            linearIndicatorState.indicatorColorIndex = (linearIndicatorState.indicatorColorIndex + 1) % linearIndicatorState.spec.indicatorColors.length;
            linearIndicatorState.colorsDirty = true;
            return;

            case 8:

            super.onAnimationRepeat(animator);
            IndeterminateRingState indeterminateRingState = (IndeterminateRingState) this.target;
            // Uses the same stepping and dirty flag as kind 7, applied to the ring state.
            indeterminateRingState.indicatorColorIndex = (indeterminateRingState.indicatorColorIndex + 1) % indeterminateRingState.spec.indicatorColors.length;
            indeterminateRingState.colorsDirty = true;
            return;

            default:

            super.onAnimationRepeat(animator);

        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (kind) {

            // Builds the reveal cache before the first frame; the end callback for kind 5 destroys
            // it.
            case 5:

            ((CircularRevealWidget) this.target).buildCircularRevealCache();
            return;

            default:

            super.onAnimationStart(animator);

        }
    }
}
