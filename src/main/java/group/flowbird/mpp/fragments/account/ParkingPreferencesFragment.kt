/*
 * Shows one switch for the stored customer's default user type category and saves changes through
 * AccountNotificationViewModel. The switch starts on when that category equals RESIDENT's. Its
 * listener is a SettingsCheckedChangeListener built with 3, this fragment and the customer. The
 * companion handler takes the fragment and customer explicitly and patches only when the category
 * actually changes. Only request errors are observed, and they go to onUnSuccessResponse.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.vehicle.listeners.SettingsCheckedChangeListener
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.databinding.UserPreferencesFragmentBinding
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.UserTypeCategory
import group.flowbird.mpp.model.pojo.backup.AccountNotificationData
import group.flowbird.mpp.viewModel.account.AccountNotificationViewModel

/**
 * The parking preference of the account: whether parking uses the resident category by default,
 * as chosen at registration.
 */
class ParkingPreferencesFragment : HeaderAbstractFragment() {

    /**
     * Scoped to this fragment. The companion reaches it through the fragment it is given.
     */
    private val viewModel: AccountNotificationViewModel by viewModels { viewModelFactory }

    private val preferencesBinding: UserPreferencesFragmentBinding
        get() = binding as UserPreferencesFragmentBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        UserPreferencesFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AuthenticatedActivity)?.setDefaultToolbar(preferencesBinding.toolbar.root)
        preferencesBinding.headerTextView.root.text = getTranslatedString(R.string.parking_preferences_item)
        // Without a stored customer, the switch keeps its layout default and neither a listener
        // nor the error observer is set.
        val customer = flowbirdRepository.accountRepository.currentCustomer ?: return
        preferencesBinding.userPreferencesSwitch.apply {
            text = getTranslatedString(R.string.title_resident_preferences)
            // Set before the listener is attached, so the initial value sends nothing.
            isChecked = customer.defaultUserTypeCategory == UserTypeCategory.RESIDENT.category
            setOnCheckedChangeListener(SettingsCheckedChangeListener(3, this@ParkingPreferencesFragment, customer))
        }
        viewModel.requestError.observe(viewLifecycleOwner) { onUnSuccessResponse(it) }
    }

    companion object {
        /** Saves the choice; the customer's other notification settings are sent unchanged. */
        @JvmStatic
        fun onPreferenceCheckedChanged(fragment: ParkingPreferencesFragment, customer: CustomerModel, button: CompoundButton, isChecked: Boolean) {
            // The customer captured with the screen misses the choices saved since; the stored one has them.
            val current = fragment.flowbirdRepository.accountRepository.currentCustomer ?: customer
            // Off maps to null, not to another category. If the stored category is RESIDENT's,
            // switching off sends null. Switching on while it is already RESIDENT's sends nothing.
            val category = if (isChecked) UserTypeCategory.RESIDENT.category else null
            if (category == current.defaultUserTypeCategory) return
            // The patch copies the offer e-mail and push flags from the current customer, puts the
            // category third, and sends null for the last three fields.
            fragment.viewModel.patchCustomerReminders(
                current,
                AccountNotificationData(current.isAcceptOffersEmail, current.isAcceptOffersPush, category, null, null, null)
            )
        }
    }
}
