/*
 * Forwards check-state changes from a compound button on the card registration screen to one of
 * two static handlers in CreditCardRegistrationFragment. The handler is chosen by the action code
 * fixed at construction, and the binding goes along so the handler can reach the screen's views.
 */
package group.flowbird.mpp.fragments.creditCard;

import android.widget.CompoundButton;

import group.flowbird.mpp.databinding.CardRegistrationBinding;

public final class CardRegistrationCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final CardRegistrationBinding binding;

    public CardRegistrationCheckListener(CardRegistrationBinding cardRegistrationBinding, int action) {
        this.action = action;
        this.binding = cardRegistrationBinding;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only 0 selects the primary handler; any other code, such as 1 or 5, falls to the
        // secondary one.
        switch (this.action) {
            case 0:
                CreditCardRegistrationFragment.onPrimaryOptionCheckedChanged(this.binding, compoundButton, isChecked);
                return;
            default:
                CreditCardRegistrationFragment.onSecondaryOptionCheckedChanged(this.binding, compoundButton, isChecked);
                return;
        }
    }
}
