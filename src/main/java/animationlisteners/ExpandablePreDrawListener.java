/*
 * Defers an expanded-state update of an expandable behavior until the next pre-draw pass of a
 * view. The update is applied only if the behavior's a still equals the state captured when this
 * listener was created.
 */
package animationlisteners;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.expandable.ExpandableWidget;
import com.google.android.material.transformation.ExpandableBehavior;

public final class ExpandablePreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final ExpandableBehavior behavior;

    public final int expandedState;

    public final ExpandableWidget widget;

    public final View view;

    public ExpandablePreDrawListener(ExpandableBehavior behavior, View view, int expandedState, ExpandableWidget widget) {
        this.behavior = behavior;
        this.view = view;
        this.expandedState = expandedState;
        this.widget = widget;
    }

    @Override
    public final boolean onPreDraw() {
        View view = this.view;
        // Unregisters first, so the check runs at most once for each registration, even when the
        // state no longer matches.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        ExpandableBehavior expandableBehavior = this.behavior;
        if (expandableBehavior.a == this.expandedState) {
            ExpandableWidget expandableWidget = this.widget;
            expandableBehavior.onExpandedStateChange((View) expandableWidget, view, expandableWidget.isExpanded(), false);
        }
        // Returning false cancels the current drawing pass, so this frame is not drawn before the
        // state change takes effect.
        return false;
    }
}
