/*
 * Second registration screen: it reads the vehicle fields and, once the base checks pass, stores
 * the vehicle on the view model and starts customer creation. When the phone-verification trigger
 * is "beforeRegistration", verification runs first and the customer is created in onNotification.
 * Otherwise the customer is created at once. The mail, phone and password fields of the base class
 * are absent here. A companion callback ticks the EULA box when an opened document returns
 * RESULT_OK.
 */
package group.flowbird.mpp.fragments.registration

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import androidx.activity.result.ActivityResult
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.EulaLayoutBinding
import group.flowbird.mpp.databinding.FragmentRegistrationSecondStepVehicleBinding
import group.flowbird.mpp.model.pojo.vehicle.NotIdentifiedVehicle
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout
import group.flowbird.mpp.views.viewFields.PhoneTextInputLayout
import group.flowbird.mpp.views.viewFields.StatePickInputEditText
import kotlinx.coroutines.launch

/**
 * Second step of the two-step private registration: the first vehicle and the legal documents.
 * The credentials were put on the view model's new customer by the first step.
 */
class PrivateSecondStepRegistrationFragment : BasePrivateRegistrationFragment() {

    override val trackScreenNameResId: Int = R.string.AMP_private_registration

    /**
     * Hard cast: reading it while the binding is null or of another type throws.
     */
    private val secondStepBinding get() = binding as FragmentRegistrationSecondStepVehicleBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRegistrationSecondStepVehicleBinding =
        FragmentRegistrationSecondStepVehicleBinding.inflate(inflater, container, false)

    override val rootScrollView: ScrollView get() = secondStepBinding.scrollView

    override val floatingButton: Button get() = secondStepBinding.floatingBottomButton.root

    /**
     * Safe cast, unlike secondStepBinding, so the activity-result callback gets null instead of a
     * crash when the view is gone.
     */
    override val eulaLayoutBinding: EulaLayoutBinding?
        get() = (binding as? FragmentRegistrationSecondStepVehicleBinding)?.eulaLayout

    /**
     * This step has no mail, phone or password input, so all three fields are null.
     */
    override val mailTextInputField: TextInputLayout? get() = null

    override val phoneSelectionInputField: PhoneTextInputLayout? get() = null

    override val passwordTextInputField: PasswordTextInputLayout? get() = null

    /**
     * Besides the base rules, the plate must hold a non-blank text before the button is enabled.
     */
    override fun isFinishButtonAvailable(): Boolean =
        super.isFinishButtonAvailable() && !secondStepBinding.plateInputFieldText.text.isNullOrBlank()

    override fun initViews(savedInstanceState: android.os.Bundle?) {
        super.initViews(savedInstanceState)
        // Only the label field gets the shared listener; the plate has its own listener below.
        applyAfterTextChangedListener(arrayOf<TextInputLayout?>(secondStepBinding.labelInputField))
        // Each plate edit rechecks the finish button, because the plate is now part of
        // isFinishButtonAvailable.
        secondStepBinding.plateInputFieldText.doAfterTextChanged { updateFinishButtonAvailability() }
        initStatePicker(secondStepBinding.statePicker)
    }

    override fun onFinishButtonClicked() {
        lifecycleScope.launch {
            // The lambda runs only if the base validation accepts the form.
            validateCredentialsAndActionsInvoke({
                // The vehicle is stored before creation starts; createVehicle reads it once the
                // customer exists.
                viewModel.unsavedRegistrationVehicle = readVehicle()
                isNeedCreateVehicle = true
                // The trigger comes from the new customer, so the same customer decides here and
                // in onNotification.
                if (MigrationUtils.getPhoneVerificationTrigger(viewModel.newCustomer) == "beforeRegistration") {
                    verifyPhone()
                } else {
                    performCreateCustomerRequest()
                }
            })
        }
    }

    /**
     * Label and plate are trimmed. The plate country falls back to the favourite country when
     * countryCode is null. The region is set only when the state picker is available, and the
     * vehicle is always marked default.
     */
    private fun readVehicle(): NotIdentifiedVehicle = with(secondStepBinding) {
        NotIdentifiedVehicle(
            label = labelInputField.editText?.text?.toString()?.trim(),
            plate = plateInputFieldText.text?.toString()?.trim(),
            countryPlate = viewModel.countryCode ?: viewModel.favouriteCountryCode,
            regionPlate = (statePicker.takeIfAvailable()?.editText as StatePickInputEditText?)?.selectedValue?.abbreviation,
            category = vehicleCategoryPickerRoot.selectedValue.identifier,
            default = true,
            isExternalTicketNotification = externalTicketNotificationSwitch.isChecked
        )
    }

    /**
     * The base handling runs first; creation happens here only on the "beforeRegistration" path,
     * because the other path already created the customer from the finish button.
     */
    override fun onNotification(id: Int, payload: Any?) {
        super.onNotification(id, payload)
        // The phone was verified before creation: the customer is created now.
        if (id == 48 && MigrationUtils.getPhoneVerificationTrigger(viewModel.newCustomer) == "beforeRegistration") {
            performCreateCustomerRequest()
        }
    }

    /** Click handlers that forward the clicked view to a function. */
    object ClickHandlers {
        /**
         * Exposed as static so that callers outside Kotlin can call it without an instance; it
         * only calls the handler with the view.
         */
        @JvmStatic
        fun onViewClick(handler: (View) -> Unit, view: View) = handler(view)
    }

    companion object {
        /** A legal document opened from this step and accepted ticks its box. */
        @JvmStatic
        fun onSecondStepActivityResult(fragment: PrivateSecondStepRegistrationFragment, result: ActivityResult) {
            // Any other result code leaves the checkbox as it was.
            if (result.resultCode == Activity.RESULT_OK) {
                fragment.eulaLayoutBinding?.eulaCheckbox?.isChecked = true
            }
        }
    }
}
