/*
 * Lets one click listener class serve two unrelated targets. The target is stored as Object and
 * cast according to the mode when a click arrives.
 */
package group.flowbird.mpp.fragments.registration;

import android.view.View;

import kotlin.jvm.functions.Function1;

/** View click listener carrying either a callback or a fragment; {@code mode} selects the handler. */
public final class RegistrationViewClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Its runtime type must match the mode: a Function1 for mode 0 and a
     * BasePrivateRegistrationFragment for any other mode. A mismatch makes the cast in onClick
     * throw ClassCastException.
     */
    public final Object target;

    public RegistrationViewClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                PrivateSecondStepRegistrationFragment.ClickHandlers.onViewClick((Function1) target, v);
                return;
            default:
                BasePrivateRegistrationFragment.dispatchLanguageSelectorClick((BasePrivateRegistrationFragment) target, v);
        }
    }
}
