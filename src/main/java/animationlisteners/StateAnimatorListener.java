/*
 * Reacts to animation start and end for one target chosen by kind, using the reversed flag to pick
 * the direction-dependent action. Kind 0 shows or hides a view. Kind 1 updates a scroller's A
 * field. Kind 2 calls U_2.a after a forward run. Kind 3 passes 0 or 1 to g_2.a, and so does the
 * end callback for every other unlisted kind.
 */
package animationlisteners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.recyclerview.widget.E;

import com.facebook.react.devsupport.U_2;
import com.google.android.material.search.g_2;

public final class StateAnimatorListener extends AnimatorListenerAdapter {

    public final int kind;

    /**
     * For kind 1 this flag does not mean a direction: a cancel sets it, and the next end clears
     * it.
     */
    public boolean reversed;

    public final Object target;

    public StateAnimatorListener(int i, boolean z, Object obj) {
        super();
        this.kind = i;
        this.target = obj;
        this.reversed = z;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (kind) {

            case 1:

            // Marks the cancel, so the end callback that follows skips the scroller update.
            this.reversed = true;
            return;

            default:

            super.onAnimationCancel(animator);

        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (kind) {

            case 0:

            // A forward run hides the view (INVISIBLE, 4) when it ends; a reversed run instead
            // makes it VISIBLE when it starts.
            if (!this.reversed) {
                ((View) this.target).setVisibility(4);
                return;
            }
            return;

            case 1:

            if (this.reversed) {
                this.reversed = false;
                return;
            }
            E scroller = (E) this.target;
            // An animated value of exactly 0 sets A to 0 and calls d(0); any other value sets A to
            // 2 and invalidates s.
            if (((Float) scroller.z.getAnimatedValue()).floatValue() == 0.0f) {
                scroller.A = 0;
                scroller.d(0);
                return;
            } else {
                scroller.A = 2;
                scroller.s.invalidate();
                return;
            }

            case 2:

            if (!this.reversed) {
                U_2.a((U_2) this.target);
                return;
            }
            return;

            default:

            // Start and end pass opposite values: a forward run starts at 1 and ends at 0, and a
            // reversed run starts at 0 and ends at 1. The end also resets the clip bounds and
            // corner radius on c.
            float f = 0.0f;
            if (this.reversed) {
                f = 1.0f;
            }
            g_2 searchHelper = (g_2) this.target;
            g_2.a(searchHelper, f);
            searchHelper.c.resetClipBoundsAndCornerRadius();
            return;

        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (kind) {

            case 0:

            if (this.reversed) {
                ((View) this.target).setVisibility(0);
                return;
            }
            return;

            case 3:

            float f = 0.0f;
            if (!this.reversed) {
                f = 1.0f;
            }
            g_2.a((g_2) this.target, f);
            return;

            default:

            super.onAnimationStart(animator);

        }
    }

    public StateAnimatorListener(View view, boolean z) {
        super();
        this.kind = 0;
        this.reversed = z;
        this.target = view;
    }

    public StateAnimatorListener(E scroller) {
        super();
        this.kind = 1;
        this.target = scroller;
        // Starts unflagged, so the first end applies the scroller update unless a cancel comes
        // first.
        this.reversed = false;
    }
}
