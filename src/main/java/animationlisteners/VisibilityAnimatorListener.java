/*
 * Switches visibility around an animation in one of two modes, chosen by the constructor used.
 * Kind 0 cross-fades two views: a showing run makes the target visible and hides the other view at
 * zero alpha when it starts. A hiding run hides the target and restores the other view at full
 * alpha when it ends. Kind 1 stores state 2 and the running animator on a v_2 at start, then
 * clears both at end and notifies the l_2 callback if one was given.
 */
package animationlisteners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.floatingactionbutton.l_2;
import com.google.android.material.floatingactionbutton.t_2;
import com.google.android.material.floatingactionbutton.v_2;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {

    public final int kind;

    public final boolean visible;

    public final Object target;

    /**
     * For kind 1 this holds the v_2 instance, and target holds the callback rather than a view.
     */
    public final Object otherView;

    public VisibilityAnimatorListener(View view, View view2, boolean z) {
        super();
        this.kind = 0;
        this.visible = z;
        this.target = view;
        this.otherView = view2;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (kind) {

            case 0:

            if (!this.visible) {
                ((View) this.target).setVisibility(4);
                View view = (View) this.otherView;
                view.setAlpha(1.0f);
                view.setVisibility(0);
                return;
            }
            return;

            default:

            v_2 impl = (v_2) this.otherView;
            impl.q = 0;
            impl.l = null;
            t_2 callback = (t_2) this.target;
            if (callback != null) {
                // The callback is cast to l_2, so a non-null t_2 of any other type throws
                // ClassCastException here.
                l_2 listener = (l_2) callback;
                listener.a.onShown(listener.b);
                return;
            }
            return;

        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (kind) {

            case 0:

            if (this.visible) {
                ((View) this.target).setVisibility(0);
                View view = (View) this.otherView;
                view.setAlpha(0.0f);
                view.setVisibility(4);
                return;
            }
            return;

            default:

            v_2 impl = (v_2) this.otherView;
            // Makes u VISIBLE (0) using the visible flag, then records state 2 and this animator
            // in l until the end callback resets them to 0 and null.
            impl.u.internalSetVisibility(0, this.visible);
            impl.q = 2;
            impl.l = animator;
            return;

        }
    }

    public VisibilityAnimatorListener(v_2 impl, boolean z, l_2 listener) {
        super();
        this.kind = 1;
        this.otherView = impl;
        this.visible = z;
        this.target = listener;
    }
}
