/*
 * Forwards view clicks to static handlers in AbstractRegistrationFragment, together with the
 * stored fragment and the clicked view. The mode fixed at construction picks the handler.
 */
package group.flowbird.mpp.fragments.registration;

import android.view.View;

/** Registration fragment click listener; {@code mode} selects the handler. */
public final class RegistrationFragmentClickListener implements View.OnClickListener {
    public final int mode;
    public final AbstractRegistrationFragment fragment;

    public RegistrationFragmentClickListener(AbstractRegistrationFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                AbstractRegistrationFragment.onCountryPickerClick(fragment, v);
                return;
            // Any nonzero mode is treated as the finish click, so mode 0 is the only route to the
            // country-picker handler.
            default:
                AbstractRegistrationFragment.onFinishClick(fragment, v);
        }
    }
}
