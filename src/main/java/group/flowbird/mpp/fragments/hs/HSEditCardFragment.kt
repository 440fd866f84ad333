/*
 * Shows one saved payment card so its label can be edited and saved. The card comes from the
 * fragment arguments, stored there by createArguments. onViewCreated fills the header, icon and
 * masked number, then wires the label field and the save button. The label is checked as the user
 * types and again before the view model is asked to change it. The view model answers through
 * LiveData: success opens a popup that closes the screen, and errors go to onUnSuccessResponse.
 */
package group.flowbird.mpp.fragments.hs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.HsEditCardFragmentBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.validation.inputLayout.ObriLiaLabelValidator
import group.flowbird.mpp.viewModel.hs.HSEditCardViewModel
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.HSEditCardFragmentSetter
import kotlinx.coroutines.launch

class HSEditCardFragment(override val trackScreenNameResId: Int? = null) : HeaderAbstractFragment() {

    /**
     * Read lazily from the key that createArguments writes. It is null when there are no arguments
     * or no parcelable, and then onViewCreated fills nothing and the save button gets no listener.
     */
    private val paymentModel by lazy {
        arguments?.let {
            BundleCompat.getParcelable(
                it, "hs_card_data", PaymentMethodModel::class.java
            )
        }
    }

    private val editCardViewModel: HSEditCardViewModel by viewModels { viewModelFactory }

    override val headerStringResId: Int = R.string.edit_label

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return HsEditCardFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireEditBinding().toolbar.root.apply {
            (activity as? AbstractActivity)?.setDefaultToolbar(this, true)
        }

        // Observers and the validator are set up before the save button is wired, so a save can
        // rely on both.
        HSEditCardFragmentSetter().setParams(binding, uiParams)
        observeViewModel()
        initValidator()

        // This local shadows the base class binding with the concrete type used below.
        val binding = requireEditBinding()
        paymentModel?.let { model ->

            val cardType = model.data.cardType

            // Fall back to the payment method's display name when no label is set
            binding.cardLabel.text = model.label?.takeIf { it.isNotBlank() }
                ?: PaymentMethodType.findByPSP(model.data.method)?.displayNameId?.let(::getTranslatedString)
                ?: ""

            binding.iconDefault.visibility = if (model.isDefault) View.VISIBLE else View.GONE

            // The card type picks the icon when it is non-empty; otherwise the payment method
            // does.
            binding.iconType.setImageResource(
                resourceHelper.getPaymentIconId(
                    cardType?.takeIf { it.isNotEmpty() } ?: model.data.method
                )
            )

            binding.maskedPan.text = DynamicViewUtils.getMaskedPan(
                model.data.maskedPANNumber,
                DynamicViewUtils.MaskedPanType.TwelveDotsWithSpace
            )

            // The field gets the raw label, so a blank label shows an empty field while the header
            // shows the fallback name.
            binding.cardLabelTextInputField.editText?.setText(model.label ?: "")

            binding.floatingBottomButton.root.apply {
                text = getTranslatedString(R.string.save)
                setOnClickListener {
                    launchSaveLabel(binding, model, it)
                }
            }
        }
    }

    private fun launchSaveLabel(
        binding: HsEditCardFragmentBinding, model: PaymentMethodModel, v: View
    ) = lifecycleScope.launch {
        saveLabel(binding, model)
    }

    private fun showLabelChangedPopup() {
        val activity = activity ?: return
        Popup(activity, uiParams).apply {
            // The popup cannot be dismissed without pressing OK, which leaves the screen and posts
            // the notification.
            setCancelable(false)
            setMessage(R.string.sim_name_changed_successfully)
            setPositiveButton(R.string.ok) { dialogInterface: DialogInterface, _ ->
                dialogInterface.dismiss()
                activity.onBackPressed()
                NotificationCenter.notify(83)
            }
        }.also(::displayDialog)
    }

    private fun requireEditBinding(): HsEditCardFragmentBinding {
        // The cast holds because initViewBinding inflates this binding type.
        return binding as HsEditCardFragmentBinding
    }

    private var validator: ObriLiaLabelValidator? = null

    private fun initValidator() {
        val activity = activity ?: return
        val binding = requireEditBinding()

        validator = ObriLiaLabelValidator(
            activity, binding.cardLabelTextInputField, lifecycleScope, false
        )

        // Each edit clears the old error and starts a new validation coroutine; earlier ones are
        // not cancelled.
        binding.cardLabelTextInputField.editText?.doAfterTextChanged {
            binding.cardLabelTextInputField.error = null
            lifecycleScope.launch { validateLabel() }
        }
    }

    private fun observeViewModel() {
        editCardViewModel.callError.observe(viewLifecycleOwner) {
            onUnSuccessResponse(it)
        }
        editCardViewModel.changeLabelHS.observe(viewLifecycleOwner) {
            showLabelChangedPopup()
        }
    }

    private suspend fun validateLabel() = validator?.validate()

    private suspend fun saveLabel(
        binding: HsEditCardFragmentBinding,
        model: PaymentMethodModel
    ) {
        // If initValidator returned early because there was no activity, the validator is null and
        // saving does nothing.
        validator?.let { validator ->

            if (!validator.validate()) return

            // Whitespace-only input such as "   " is sent as "".
            val newLabel =
                binding.cardLabelTextInputField.editText?.text?.takeIf { it.isNotBlank() }?.toString()
                    ?: ""

            val paymentUID = model.data.mppUid
            val pspUid = model.uid

            // Both ids are needed; if either is null, no request is sent and no popup appears.
            if (paymentUID != null && pspUid != null) {
                editCardViewModel.changePaymentMethodLabelHS(
                    paymentUID, pspUid, newLabel
                )
            }
        }
    }

    companion object {

        @JvmStatic
        fun createArguments(paymentAccount: PaymentMethodModel) = Bundle().apply {
            // The key must match the one paymentModel reads.
            putParcelable("hs_card_data", paymentAccount)
        }
    }
}
