package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.children
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnSwitch
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

/**
 * Applies the white-label colours to a fragment's layout: switches and check boxes take the
 * primary colour, filled buttons the main theme (outlined ones keep their own), texts the main text colour.
 */
open class FragmentUiParamsSetter {
    open fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        binding?.root?.let { applyTo(it, uiParams) }
    }

    private fun applyTo(view: View, uiParams: UiParams) {
        when (view) {
            is SwitchCompat -> view.applyColorOnSwitch(uiParams)
            is CompoundButton -> view.applyColorOnCheckBox(uiParams.primary100, uiParams.black30, uiParams.black100)
            is MaterialButton -> if (view.strokeWidth == 0) view.applyMainThemeButtonBackground(uiParams)
            is Button -> view.applyMainThemeButtonBackground(uiParams)
            is TextView -> view.applyTextColor(uiParams.black100)
            is ViewGroup -> view.children.forEach { applyTo(it, uiParams) }
        }
    }
}

class AccountCompanyFragmentSetter : FragmentUiParamsSetter()

class AccountFacebookFragmentSetter : FragmentUiParamsSetter()

class AccountListFragmentSetter : FragmentUiParamsSetter()

class AddVehicleFragmentSetter : FragmentUiParamsSetter()

class AddVehicleStepFragmentSetter : FragmentUiParamsSetter()

class BaseReminderFragmentSetter : FragmentUiParamsSetter()

class BillingAddressStepFragmentSetter : FragmentUiParamsSetter()

class GASWarningFragmentSetter : FragmentUiParamsSetter()

class InvoiceHistoryFragmentSetter : FragmentUiParamsSetter()

class MarketingCommunicationFragmentSetter : FragmentUiParamsSetter()

class ModifyAutoPasswordFragmentSetter : FragmentUiParamsSetter()

class ModifyEmailFragmentSetter : FragmentUiParamsSetter()

class ModifyPhoneNumberFragmentSetter : FragmentUiParamsSetter()

class ParkingEligibilityFragmentSetter : FragmentUiParamsSetter()

class PaymentStepFragmentSetter : FragmentUiParamsSetter()

class PersonalInformationFragmentSetter : FragmentUiParamsSetter()

class ProductAndServicesFragmentSetter : FragmentUiParamsSetter()

class RatePlanFragmentSetter : FragmentUiParamsSetter()

class SelectOrderVolumeFragmentSetter : FragmentUiParamsSetter()

class AddDirectDebitFragmentSetter : FragmentUiParamsSetter()

class BaseFleetPaymentFragmentSetter : FragmentUiParamsSetter()
