/*
 * One CompoundButton listener class is shared among several screens and views. A type code chosen
 * at construction picks which static handler receives each checked-state change, and two untyped
 * arguments carry that handler's context. On each change the arguments are cast to the types the
 * chosen handler expects and passed along with the button and its new state. Only the constructing
 * code ties the type code to the argument types. A mismatch therefore surfaces as a
 * ClassCastException the first time the button changes, not at construction.
 */
package app.vehicle.listeners;

import android.widget.CompoundButton;

import group.flowbird.mpp.adapters.vehicle.viewHolder.EditVehicleViewHolder;
import group.flowbird.mpp.databinding.AutoRechargeSettingsFragmentBinding;
import group.flowbird.mpp.databinding.BaseReminderFragmentBinding;
import group.flowbird.mpp.databinding.FragmentSavePaymentMethodBinding;
import group.flowbird.mpp.databinding.MyPersonalDataFragmentBinding;
import group.flowbird.mpp.fragments.account.BaseReminderFragment;
import group.flowbird.mpp.fragments.account.MyPersonalDataFragment;
import group.flowbird.mpp.fragments.account.ParkingPreferencesFragment;
import group.flowbird.mpp.fragments.epurse.EPurseAutoTopUpFragment;
import group.flowbird.mpp.fragments.save_payment_method.SavePaymentMethodFragment;
import group.flowbird.mpp.model.customer.CustomerModel;
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle;
import group.flowbird.transit.customview.ParameterCheckView;
import group.flowbird.transit.customview.ParameterToggleView;

public final class SettingsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which screen's handler receives the change
    public final int listenerType;
    /**
     * The meaning and order of these two arguments depend on listenerType. The binding comes first
     * for 1, 2 and the default case, but the fragment comes first for 6. Case 3 pairs the fragment
     * with a CustomerModel, and case 0 pairs the holder with a LocalVehicle.
     */
    public final Object firstArgument;
    public final Object secondArgument;

    public SettingsCheckedChangeListener(int i, Object obj, Object obj2) {
        this.listenerType = i;
        this.firstArgument = obj;
        this.secondArgument = obj2;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.listenerType) {
            case 0:
                // The new checked state z is forwarded unchanged to every handler, together with
                // the button that changed.
                EditVehicleViewHolder.onVehicleCheckedChanged((EditVehicleViewHolder) this.firstArgument, (LocalVehicle) this.secondArgument, compoundButton, z);
                return;
            case 1:
                BaseReminderFragment.onReminderCheckedChanged((BaseReminderFragmentBinding) this.firstArgument, (BaseReminderFragment) this.secondArgument, compoundButton, z);
                return;
            case 2:
                MyPersonalDataFragment.onPersonalDataCheckedChanged((MyPersonalDataFragmentBinding) this.firstArgument, (MyPersonalDataFragment) this.secondArgument, compoundButton, z);
                return;
            case 3:
                ParkingPreferencesFragment.onPreferenceCheckedChanged((ParkingPreferencesFragment) this.firstArgument, (CustomerModel) this.secondArgument, compoundButton, z);
                return;
            case 4:
                // Cases 4 and 5 pass a String as the second argument, alongside the check view or
                // toggle view that owns the button.
                ParameterCheckView.onParameterCheckedChanged((ParameterCheckView) this.firstArgument, (String) this.secondArgument, compoundButton, z);
                return;
            case 5:
                ParameterToggleView.onParameterCheckedChanged((ParameterToggleView) this.firstArgument, (String) this.secondArgument, compoundButton, z);
                return;
            case 6:
                EPurseAutoTopUpFragment.onAutoTopUpCheckedChanged((EPurseAutoTopUpFragment) this.firstArgument, (AutoRechargeSettingsFragmentBinding) this.secondArgument, compoundButton, z);
                return;
            // Any code outside 0 to 6, including negative values, goes to the save-payment-method
            // handler.
            default:
                SavePaymentMethodFragment.onSavePaymentCheckedChanged((FragmentSavePaymentMethodBinding) this.firstArgument, (SavePaymentMethodFragment) this.secondArgument, compoundButton, z);
                return;
        }
    }
}
