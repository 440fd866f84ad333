/*
 * Shows a screen offering to save a payment method and reports the outcome to the host activity.
 * The screen is filled from the SavingScreenParameters in the arguments. onViewCreated builds and
 * colours the views, then observes the view model's LiveData. The OK click sends the user's
 * choices to updatePaymentMethod and sets a provisional OK result. A returned non-blank uid
 * triggers a reload of the saved methods. The method with that uid becomes the final result before
 * the activity finishes. The checkboxes are linked: the save box enables OK, and the option boxes
 * pull it on or get cleared with it.
 */
package group.flowbird.mpp.fragments.save_payment_method

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.SavingScreenParameters
import group.flowbird.mpp.databinding.FragmentSavePaymentMethodBinding
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.listeners.OnWebViewItemClickListener
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.getParcelableNotNull
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground

class SavePaymentMethodFragment : ScreenTrackAbstractFragment() {

    override val trackScreenNameResId: Int? = null

    private val viewModel by viewModels<SavePaymentMethodViewModel> { viewModelFactory }
    /**
     * Read lazily on first use, so arguments must already be set or requireArguments throws. The
     * key must match the one written by getArguments in the companion.
     */
    private val savingParameters by lazy {
        requireArguments().getParcelableNotNull<SavingScreenParameters>("save_payment_method_data")
    }

    /**
     * The cast only holds once initViewBinding has inflated the base class's binding.
     */
    private val savePaymentMethodBinding: FragmentSavePaymentMethodBinding
        get() = binding as FragmentSavePaymentMethodBinding

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSavePaymentMethodBinding = FragmentSavePaymentMethodBinding.inflate(inflater, container, false)

    private fun applyUiParams() = with(savePaymentMethodBinding) {
        applyColor(mainIcon, uiParams.primaryIcon100)

        applyColor(primaryTitle, uiParams.black100)
        applyColor(secondaryTitle, uiParams.black100)

        applyColor(cardLabel, uiParams.black100)

        // Each checkbox gets three colours, so checked, unchecked and text shades can differ.
        applyColorOnCheckBox(saveCardCheckbox, uiParams.primary100, uiParams.black30, uiParams.black100)
        applyColor(saveCardTitle, uiParams.black100)
        applyColor(saveCardDescription, uiParams.black50)

        applyColor(infoButton, uiParams.secondaryIcon100)

        applyColorOnCheckBox(makeDefaultCheckbox, uiParams.primary100, uiParams.black30, uiParams.black100)
        applyColorOnCheckBox(useForBusinessParkingCheckbox, uiParams.primary100, uiParams.black30, uiParams.black100)
        val okButtonRoot = okButton.root
        okButtonRoot.applyMainThemeButtonBackground(uiParams)

        applyColor(maybeNextTimeButton, uiParams.black100)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a context nothing is set up: no UI init, colours or observers.
        val context = context ?: return

        initUI()
        applyUiParams()

        viewModel.callError.observe(viewLifecycleOwner) { error ->
            displayFailResponseErrorMessage(error.messageId)
        }

        // A null or blank uid finishes the activity at once. The result then stays as the OK click
        // left it: RESULT_OK with no model.
        viewModel.updatedPaymentMethodResult.observe(viewLifecycleOwner) { response ->
            if (response.uid.orEmpty().isNotBlank()) {
                viewModel.loadSavedPaymentMethods()
                // On every emission of the reloaded list the activity finishes. The model is
                // attached only if some entry's uid equals the response uid; otherwise the earlier
                // model-less OK result remains.
                viewModel.savedPaymentMethods.observe(viewLifecycleOwner) { methods ->
                    methods?.firstOrNull { it.uid == response.uid }?.let { paymentMethodModel ->
                        setResultWithModel(Activity.RESULT_OK, paymentMethodModel)
                        NotificationCenter.notify(71)
                    }
                    activity?.finish()
                }
            } else {
                activity?.finish()
            }
        }

        // A null or empty personalDataPolicy falls back to the built-in privacy_policy_link
        // string. The page opens as soon as the notice arrives.
        viewModel.privacyNotice.observe(viewLifecycleOwner) { privacyNotice ->
            OnWebViewItemClickListener.Builder(context).setUrl(
                if (privacyNotice?.personalDataPolicy.isNullOrEmpty())
                    getString(R.string.privacy_policy_link)
                else
                    privacyNotice?.personalDataPolicy ?: getString(R.string.privacy_policy_link)
            ).build().onClick()
        }
    }

    /**
     * Does nothing when detached. The model goes under "paymentMethodSaved" (null when omitted),
     * and the confirmation_model argument is passed back unchanged.
     */
    private fun setResultWithModel(
        resultCode: Int,
        paymentMethodModel: PaymentMethodModel? = null
    ) {
        activity?.let { activity ->
            val intent = Intent().apply {
                // The cast to Parcelable? picks the Parcelable overload of putExtra, so a null
                // model is still accepted.
                putExtra("paymentMethodSaved", paymentMethodModel as Parcelable?)
                putExtra(
                    "confirmation_model",
                    arguments?.getParcelable<ConfirmationModel>("confirmation_model")
                )
            }
            activity.setResult(resultCode, intent)
        }
    }

    private fun initUI() {
        with(savePaymentMethodBinding) {
            val context = context ?: return

            primaryTitle.text = savingParameters.title
            secondaryTitle.text = savingParameters.description

            savingParameters.paymentMethodIconResId?.apply {
                cardIcon.setImageDrawable(
                    AppCompatResources.getDrawable(context, toInt())
                )
            }

            cardLabel.text = savingParameters.paymentMethodTitle
            useForBusinessParkingCheckbox.isVisible = savingParameters.isUseForBusinessAvailable
            useForBusinessParkingCheckbox.isChecked = savingParameters.isUseForBusinessIsChecked
            saveBankCardLayout.isVisible = savingParameters.isSavingAvailable
            labelTextInput.isVisible = savingParameters.isLabelAvailable

            okButton.root.apply {
                text = savingParameters.buttonLabel ?: getTranslatedString(R.string.ok_button)
                // When saving is offered, OK starts disabled and is enabled only by the save
                // checkbox (see onSavePaymentCheckedChanged).
                isEnabled = savingParameters.isSavingAvailable.not()
                setOnClickListener {
                    val paymentMethodSaved = savingParameters.paymentMethodModel
                    // This mutates the model held in the arguments. The same flag is also passed
                    // explicitly to updatePaymentMethod.
                    paymentMethodSaved.isDefault = savingParameters.isMakeDefaultAvailable
                            && makeDefaultCheckbox.isChecked

                    this@SavePaymentMethodFragment.viewModel.updatePaymentMethod(
                        paymentMethodModel = paymentMethodSaved,
                        isDefault = savingParameters.isMakeDefaultAvailable
                                && makeDefaultCheckbox.isChecked,
                        useForBusinessParking = savingParameters.isUseForBusinessAvailable
                                && useForBusinessParkingCheckbox.isChecked,
                        label = if (savingParameters.isLabelAvailable) {
                            // Null when the label field is hidden or has no EditText.
                            labelTextInput.editText?.text?.toString()
                        } else null,
                    )

                    // Set immediately so a result exists even if the activity closes before the
                    // update response. The observer replaces it with the saved model when one is
                    // found.
                    setResultWithModel(Activity.RESULT_OK)
                }
            }

            saveCardCheckbox.setOnCheckedChangeListener { button, isChecked ->
                onSavePaymentCheckedChanged(this, this@SavePaymentMethodFragment, button, isChecked)
            }

            infoButton.setOnClickListener {
                val title = getString(R.string.tg_user_representing_the_tariff)
                this@SavePaymentMethodFragment.showPaymentGuidingDialog(title) {
                    this@SavePaymentMethodFragment.viewModel.getPrivacyNoticePage()
                }
            }

            maybeNextTimeButton.setOnClickListener {
                setResultWithModel(Activity.RESULT_CANCELED)
                activity?.finish()
            }

            // Checking an option also checks saving the payment method.
            val checkboxesChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // Setting the save box to true fires its own listener, which enables OK and
                    // tracks the switch event.
                    saveCardCheckbox.isChecked = true
                }
            }

            makeDefaultCheckbox.apply {
                text = getTranslatedString(R.string.make_default_payment_method)
                // Preselected only when making default is offered and the method is not a bank
                // card. For example, with the option available and a BANK_CARD type, the box
                // starts unchecked.
                isChecked = savingParameters.isMakeDefaultAvailable &&
                        PaymentMethodType.findForPaymentMethod(savingParameters.paymentMethodModel) != PaymentMethodType.BANK_CARD
                isVisible = savingParameters.isMakeDefaultAvailable
                // The listener is attached after the initial isChecked, so a preselected default
                // does not check the save box on creation.
                setOnCheckedChangeListener(checkboxesChangeListener)
            }

            useForBusinessParkingCheckbox.setOnCheckedChangeListener(checkboxesChangeListener)
        }
    }

    companion object {
        /**
         * Keys here must match those read by savingParameters and setResultWithModel.
         */
        fun getArguments(
            confirmationModel: ConfirmationModel?,
            data: SavingScreenParameters
        ): Bundle {
            return bundleOf(
                "save_payment_method_data" to data,
                "confirmation_model" to confirmationModel
            )
        }

        @JvmStatic
        fun onSavePaymentCheckedChanged(binding: FragmentSavePaymentMethodBinding, fragment: SavePaymentMethodFragment, button: CompoundButton, isChecked: Boolean) = with(binding) {
            // OK follows the save box exactly, overriding the initial enabled state from initUI.
            okButton.root.isEnabled = isChecked

            if (isChecked.not()) {
                // Clearing the options here fires their listener with false, which leaves the save
                // box alone, so no loop forms.
                makeDefaultCheckbox.isChecked = false
                useForBusinessParkingCheckbox.isChecked = false
            } else {
                // Only turning saving on is tracked.
                fragment.trackEvent(fragment.getString(R.string.save_payment_method_switch_tapped), null)
            }
        }
    }
}
