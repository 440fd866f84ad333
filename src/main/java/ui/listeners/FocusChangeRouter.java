/*
 * Focus-change listener that captures one object in arg0 and, by kind, either forwards to a static
 * handler or updates that object directly. Kinds 2 to 4 hold their own logic: hiding the keyboard
 * once a group of fields has lost focus, recomputing a focus state, and tracking focus for a
 * reveal animation host.
 */
package ui.listeners;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.internal.ViewUtils;
import com.garlato.navitia.sdk.engine.design.component.ClearableEditText;

import group.flowbird.mpp.fragments.travel_card.TravelCardActiveFragment;
import group.flowbird.mpp.translation.model.BaseAppCompatEditText;

import textinput.FocusStateDelegate;
import textinput.RevealAnimationHost;

public final class FocusChangeRouter implements View.OnFocusChangeListener {
    public final Object arg0;
    public final int kind;

    public FocusChangeRouter(Object obj, int i) {
        this.kind = i;
        this.arg0 = obj;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        switch (this.kind) {
            case 0:
                ClearableEditText.onClearFocusChange((ClearableEditText) this.arg0, view, z);
                return;
            case 1:
                BaseAppCompatEditText.handleFocusChange((BaseAppCompatEditText) this.arg0, view, z);
                return;
            case 2:
                // Hide the keyboard only when none of the fields keeps the focus
                EditText[] editTextArr = (EditText[]) this.arg0;
                // Returning at the first focused field leaves the keyboard up while any field in
                // the array holds focus; an empty array skips the loop and hides the keyboard on
                // every focus change.
                int length = editTextArr.length;
                for (int i = 0; i < length; i++) {
                    if (editTextArr[i].hasFocus()) {
                        return;
                    }
                }
                ViewUtils.hideKeyboard(view, false);
                return;
            case 3:
                FocusStateDelegate focusStateDelegate = (FocusStateDelegate) this.arg0;
                // The focus flag z is not used; the delegate computes its state and then applies
                // the result.
                focusStateDelegate.applyState(focusStateDelegate.computeState());
                return;
            case 4:
                RevealAnimationHost revealAnimationHost = (RevealAnimationHost) this.arg0;
                // The flag is stored before refreshState is called. On losing focus the host is
                // then deactivated and stale is cleared, while gaining focus does only these first
                // two steps.
                revealAnimationHost.focused = z;
                revealAnimationHost.refreshState();
                if (!z) {
                    revealAnimationHost.setActive(false);
                    revealAnimationHost.stale = false;
                }
                return;
            default:
                TravelCardActiveFragment.onPlateFocusChange((TravelCardActiveFragment) this.arg0, view, z);
                return;
        }
    }
}
