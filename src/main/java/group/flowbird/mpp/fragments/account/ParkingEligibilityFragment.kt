/*
 * Shows the customer's parking eligibility, lets them change a pass quantity in an edit mode, and
 * starts a product order that leads to the cart screen. Clicks and LiveData observers send user
 * actions to ParkingEligibilityViewModel and redraw the toolbar buttons, the quantity counter and
 * the floating order button from its state. Ordering stores a callback, asks the view model for
 * the product order list, and runs the callback when cartData next emits. The account-setup flag
 * is read in initViews and then reused by the observers, so initViews must run before
 * initViewModel.
 */
package group.flowbird.mpp.fragments.account

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.OnBackFragmentPressedActivity
import group.flowbird.mpp.databinding.ParkingEligibilityFragmentBinding
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.fragments.account.productOrder.AccountProductOrderCartFragment
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.observeInLifecycle
import group.flowbird.mpp.viewModel.product_order.ParkingEligibilityViewModel
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.ParkingEligibilityFragmentSetter
import kotlinx.coroutines.flow.onEach

/**
 * The screen-tracking resource id has a default value, so the fragment can be built without
 * arguments.
 */
class ParkingEligibilityFragment(override val trackScreenNameResId: Int? = R.string.AF04_3_account_parkeon_eligibility_tracking) : ScreenTrackAbstractFragment(), OnBackFragmentPressedActivity.OnBackFragmentPressed {

    private val parkingViewModel: ParkingEligibilityViewModel by viewModels { viewModelFactory }
    /**
     * Starts as a no-op and is replaced only by requestProductOrderList, so cartData emissions
     * before any order request change nothing on screen.
     */
    private var cartUpdatedCallback: () -> Unit = {}
    /**
     * Gates every enabling of the floating button, alongside edit mode and quantity changes.
     */
    private var accountSetupCompleted: Boolean = false
    /**
     * Casts the base-class binding made by initViewBinding; any other binding type would throw
     * here.
     */
    private val eligibilityBinding: ParkingEligibilityFragmentBinding
        get() = binding as ParkingEligibilityFragmentBinding

    /**
     * Tracks the click, then requests the order list; notification 57 and the move to the cart
     * screen wait until the cart data arrives.
     */
    private fun onFloatingButtonTracked(view: View) {
        trackEvent(getString(R.string.AF04_parkeon_eligibility_product_orders), null)
        requestProductOrderList {
            NotificationCenter.notify(57)
            screenManager?.goToFragment(AccountProductOrderCartFragment::class.java.canonicalName, null, false)
        }
    }

    private fun onEditToggle(view: View) {
        parkingViewModel.switchEditMode()
    }

    /**
     * The dialog arguments are unused; the positive popup button triggers the asynchronous
     * quantity save.
     */
    private fun updateQuantityAndSave(dialog: DialogInterface, which: Int) {
        parkingViewModel.updateQuantityAsync()
    }

    /**
     * Toggles rather than forcing edit mode off, so it relies on being called only while edit mode
     * is on.
     */
    private fun cancelEditMode(dialog: DialogInterface, which: Int) {
        parkingViewModel.switchEditMode()
    }

    private fun onDecreaseAction(view: View) {
        parkingViewModel.decreaseQuantity()
    }

    private fun onIncreaseAction(view: View) {
        parkingViewModel.increaseQuantity()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an attached activity, no toolbar, views or observers are set up.
        val activity = activity ?: return
        (activity as? AuthenticatedActivity)?.setDefaultToolbar(eligibilityBinding.toolbar.root)
        setHasOptionsMenu(true)
        ParkingEligibilityFragmentSetter().setParams(binding, uiParams)
        initViews()
        initViewModel()
        // Articles load only if a current customer with a language exists; otherwise the method
        // returns after the views are wired.
        parkingViewModel.getArticles(flowbirdRepository.accountRepository.getCurrentCustomer()?.getLanguage(activity) ?: return)
    }

    private fun initViews() {
        eligibilityBinding.floatingBottomButton.root.apply {
            text = getTranslatedString(R.string.AC23_account_parkeon_eligibility_order_pass_button_title_txt)
            setOnClickListener { onFloatingButtonTracked(it) }
        }
        // Read once when the views are created, so this flag does not follow later profile changes
        // while the view exists.
        accountSetupCompleted = MigrationUtils.isGuideAccountSetupCompleted(flowbirdRepository.accountRepository.getCurrentCustomer())
        eligibilityBinding.floatingBottomButton.root.isEnabled = accountSetupCompleted
        // The banner shows exactly when the floating button stays disabled for an incomplete
        // account.
        eligibilityBinding.accountNotCompletedBannerView.root.visibility = if (!accountSetupCompleted) View.VISIBLE else View.GONE
        eligibilityBinding.accountNotCompletedBannerView.invoiceBannerSettingsBody.text = getTranslatedString(R.string.AC26_parkeon_eligibility_completed_profile_advice_text)
        eligibilityBinding.btnEdit.setOnClickListener { onEditToggle(it) }
        eligibilityBinding.btnMinus.setOnClickListener { onDecreaseAction(it) }
        eligibilityBinding.btnPlus.setOnClickListener { onIncreaseAction(it) }

    }

    private fun initViewModel() = with(parkingViewModel) {
        // Fires the callback that requestProductOrderList stores, finishing the order flow once
        // cart data arrives.
        cartData.observe(viewLifecycleOwner) {
            cartUpdatedCallback()
        }
        // Edit mode swaps the button captions, shows the quantity controls and disables the
        // floating button, which can come back only through the quantityChanged observer.
        isEditMode.observe(viewLifecycleOwner) { isEditing ->
            with(eligibilityBinding) {
                btnEdit.applyTextColor(uiParams.textActionColor)
                btnEdit.text = getTranslatedString(if (isEditing) R.string.AF07_parkeon_eligibility_validate_selection else R.string.AF04_parkeon_eligibility_edit)
                grpEligibilityEdit.visibility = if (isEditing) View.VISIBLE else View.GONE
                with(floatingBottomButton.root) {
                    text = getTranslatedString(if (isEditing) R.string.AF10_parkeon_eligibility_order_passes else R.string.AC23_account_parkeon_eligibility_order_pass_button_title_txt)
                    isEnabled = !isEditing && accountSetupCompleted
                }
            }
        }
        // Errors come from a Flow and not LiveData, so they are collected within the view
        // lifecycle and passed to the base class's handler.
        callError.onEach {
            super.onUnSuccessResponse(it)
        }.observeInLifecycle(viewLifecycleOwner)

        // Each state sets both buttons; a disabled button is also drawn at half opacity. For
        // INCREASE_ONLY, minus is disabled at 0.5 and plus is enabled at 1.0.
        editingAvailability.observe(viewLifecycleOwner) { availability ->
            with(eligibilityBinding){
                when (availability) {
                    ParkingEligibilityViewModel.EditingAvailability.BOTH -> {
                        btnMinus.apply {
                            isEnabled = true
                            alpha = 1.0f // Enabled state
                        }
                        btnPlus.apply {
                            isEnabled = true
                            alpha = 1.0f // Enabled state
                        }
                    }

                    ParkingEligibilityViewModel.EditingAvailability.INCREASE_ONLY -> {
                        btnMinus.apply {
                            isEnabled = false
                            alpha = 0.5f // Disabled state
                        }
                        btnPlus.apply {
                            isEnabled = true
                            alpha = 1.0f // Enabled state
                        }
                    }

                    ParkingEligibilityViewModel.EditingAvailability.DECREASE_ONLY -> {
                        btnMinus.apply {
                            isEnabled = true
                            alpha = 1.0f // Enabled state
                        }
                        btnPlus.apply {
                            isEnabled = false
                            alpha = 0.5f // Disabled state
                        }
                    }

                    else -> {
                        btnMinus.apply {
                            isEnabled = false
                            alpha = 0.5f // Disabled state
                        }
                        btnPlus.apply {
                            isEnabled = false
                            alpha = 0.5f // Disabled state
                        }
                    }
                }
            }
        }

        parkingViewModel.tmpQuantity.observe(viewLifecycleOwner) { selectedQuantity ->
            with(eligibilityBinding){
                tvNumberOfProduct.text = selectedQuantity.toString()
            }

        }

        // While editing, the order button is enabled only if the quantity changed and the account
        // setup is complete. Outside edit mode this observer does nothing, so the isEditMode
        // observer decides the button's state.
        parkingViewModel.quantityChanged.observe(viewLifecycleOwner) { quantityChanged ->
            if(parkingViewModel.isEditMode.value == true) {
                with (eligibilityBinding) {
                    floatingBottomButton.root.isEnabled = quantityChanged && accountSetupCompleted
                }
            }
        }
    }

    /**
     * Gives the base class the binding that eligibilityBinding later casts back.
     */
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return ParkingEligibilityFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * The first back press only leaves edit mode; the back stack pops only when not editing.
     */
    override fun onBackFragmentPressed() {
        val isEditing = parkingViewModel.isEditMode.value == true
        if(isEditing) {
            parkingViewModel.setEditMode(false)
        } else {
            (activity as? OnBackFragmentPressedActivity)?.popBackStack()
        }
    }

    /**
     * Refreshes the local quantity from the view model every time the screen comes back to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        parkingViewModel.updateQuantityLocally()
    }

    /**
     * Does nothing when the fragment has no context. The positive button saves the quantity and
     * the negative one toggles edit mode off.
     */
    private fun showEditConfirmationPopup() {
        context?.let{
            val popup = Popup(it, uiParams)
            popup.setTitle(popup.getTranslatedString(R.string.AA05_profile_picture_confirmation_title))
            popup.setMessage( popup.getTranslatedString(R.string.AF04_14_parkeon_eligibility_confirmation_cancel_multiple_txt))
            popup.setPositiveButton(popup.getTranslatedString(R.string.AC23_2_account_parkeon_eligibility_order_pass_button_txt), DialogInterface.OnClickListener { dialog, which -> updateQuantityAndSave(dialog, which) })
            popup.setNegativeButton(popup.getTranslatedString(R.string.AF07_parkeon_eligibility_validate_selection), DialogInterface.OnClickListener { dialog, which -> cancelEditMode(dialog, which) })
            displayDialog(popup)
        }
    }

    /**
     * Requesting the list of available product order articles.
     */
    private fun requestProductOrderList(onCartUpdated: () -> Unit) {
        val activity = activity ?: return
        // While editing, ordering first asks the user to confirm instead of sending a request.
        if (parkingViewModel.isEditMode.value == true) {
            showEditConfirmationPopup()
        } else {
            val eligibility = flowbirdRepository.accountRepository.getCurrentEligibility()
            // Only a known eligibility with zero remaining quantity blocks the order; when
            // eligibility is null, the request goes ahead.
            if (eligibility?.remainingQuantity == 0) {
                showParkingEligibilityWarning()
                return
            }

            // Must be set before the request, because the cartData observer runs whatever callback
            // is stored at the moment the data arrives.
            cartUpdatedCallback = onCartUpdated
            val customer = flowbirdRepository.accountRepository.getCurrentCustomer()
            // A missing customer does not abort the order here, unlike in onViewCreated; the
            // request is sent with an empty language.
            val language: String = customer?.getLanguage(activity) ?: ""
            displayProgressDialog()

            parkingViewModel.getProductOrderList(language)
        }
    }

    /** The handlers as app.account.listeners.ParkingEligibility*Listener call them. */
    companion object {
        /**
         * Each entry point only forwards to the private handler of the given fragment instance and
         * adds no logic of its own.
         */
        @JvmStatic fun onFloatingButtonClick(fragment: ParkingEligibilityFragment, view: View) = fragment.onFloatingButtonTracked(view)
        @JvmStatic fun onEditClick(fragment: ParkingEligibilityFragment, view: View) = fragment.onEditToggle(view)
        @JvmStatic fun onDecreaseClick(fragment: ParkingEligibilityFragment, view: View) = fragment.onDecreaseAction(view)
        @JvmStatic fun onIncreaseClick(fragment: ParkingEligibilityFragment, view: View) = fragment.onIncreaseAction(view)
        @JvmStatic fun onConfirmEditDialogClick(fragment: ParkingEligibilityFragment, dialog: DialogInterface, which: Int) = fragment.updateQuantityAndSave(dialog, which)
        @JvmStatic fun onCancelEditDialogClick(fragment: ParkingEligibilityFragment, dialog: DialogInterface, which: Int) = fragment.cancelEditMode(dialog, which)
    }
}
