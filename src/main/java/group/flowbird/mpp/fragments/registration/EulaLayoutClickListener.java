/*
 * Routes clicks on EULA layout rows to one of two static handlers in AbstractRegistrationFragment,
 * passing on the stored binding and the clicked view.
 */
package group.flowbird.mpp.fragments.registration;

import android.view.View;

import group.flowbird.mpp.databinding.EulaLayoutBinding;

/** Click listener for the EULA layout rows; {@code mode} selects the handler. */
public final class EulaLayoutClickListener implements View.OnClickListener {
    public final int mode;
    public final EulaLayoutBinding binding;

    public EulaLayoutClickListener(EulaLayoutBinding binding, int mode) {
        this.mode = mode;
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                AbstractRegistrationFragment.onNotificationRowClick(binding, v);
                return;
            // Any mode other than 0, not only 1, goes to the resident-preferences row handler.
            default:
                AbstractRegistrationFragment.onResidentPreferencesRowClick(binding, v);
        }
    }
}
