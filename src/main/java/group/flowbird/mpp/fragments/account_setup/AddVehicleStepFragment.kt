/*
 * Runs the account-setup step where the user either adds a first vehicle or sees an existing one,
 * reusing the parent add-vehicle form inside its own layout. onViewCreated hides the parent
 * widgets this step does not use, wires the save button, registers the view-model observers and
 * then requests the first page of vehicles. Those observers switch between the add form and a
 * vehicle card. A successful save comes back through onVehicleChanged, which binds the vehicle and
 * moves the activity on to the selection step. selectedVehicle and isMultipleVehicles are set only
 * in bindVehicle.
 */
package group.flowbird.mpp.fragments.account_setup

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AccountSetupActivity
import group.flowbird.mpp.databinding.AddVehicleFragmentBinding
import group.flowbird.mpp.databinding.FragmentAddVehicleStepBinding
import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.AddVehicleStepFragmentSetter
import kotlinx.coroutines.launch

class AddVehicleStepFragment(
    override val trackScreenNameResId: Int? = R.string.account_add_vehicle
) : AddVehicleFragment() {

    private var isMultipleVehicles: Boolean = false
    private var selectedVehicle: IdentifiedVehicle? = null

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAddVehicleStepBinding {
        return FragmentAddVehicleStepBinding.inflate(inflater, container, false)
    }

    /**
     * The parent's form logic reads this property, so it runs against the add-vehicle container
     * nested in this step's layout.
     */
    override val fragmentBinding: AddVehicleFragmentBinding get() = getFragmentBinding().addVehicleContainer

    override val screenTrackedParams: List<Pair<Int, String>>?
        get() {
            // Falls back to the default company-name string when there is no current customer or
            // it has no category.
            val companyName = flowbirdRepository.accountRepository.getCurrentCustomer()?.customerCategory?.category ?: getString(R.string.mpp_com_name_default)
            return arrayListOf(
                Pair(R.string.mpp_param_company, companyName)
            )
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        AddVehicleStepFragmentSetter().setParams(binding, uiParams)
        // Observers are registered before the first-page request so that its result reaches them.
        initViewModelObservers()
        refreshDefaultVehicle()
    }

    override fun isDefaultVehicle(): Boolean = true

    /**
     * For a non-null vehicle it refetches the first page, binds the card at once with the multiple
     * flag off, resets the completed step to 0, shows the plate with a success message and opens
     * selection step 1. For null it only refreshes.
     */
    override fun onVehicleChanged(vehicle: IdentifiedVehicle?, actionRes: Int?) {
        if (vehicle != null) {
            viewModel.getDefaultVehicleFromFirstPage()
            bindVehicle(vehicle, false)
            resetLastCompletedStep()
            IosStyleSnackBar.showSnackBar(
                activity,
                2131364034,
                uiParams,
                "${vehicle.plate}  ${getTranslatedString(R.string.account_add_vehicle_success)}"
            )
            openSelectionStep()
        } else {
            refreshDefaultVehicle()
        }
    }

    private fun getFragmentBinding(): FragmentAddVehicleStepBinding {
        return binding as FragmentAddVehicleStepBinding
    }

    private fun openSelectionStep() {
        // Does nothing when the fragment is detached or the activity is finishing, and only
        // AccountSetupActivity receives the step change.
        val activity = activity ?: return
        if (activity.isFinishing) return
        if (activity is AccountSetupActivity) {
            activity.setSelectionFragment(1)
        }
    }

    /**
     * In add mode the button reads "add" and is enabled only when the plate text is non-blank, so
     * "  " leaves it disabled. In card mode it reads "save" and is always enabled.
     */
    private fun updateVehicleViews(isAddMode: Boolean) {
        val fragmentBinding = getFragmentBinding()
        fragmentBinding.addVehicleContainer.root.isVisible = isAddMode
        fragmentBinding.itemVehicleContainer.root.isVisible = !isAddMode
        fragmentBinding.saveButton.root.isVisible = true
        fragmentBinding.saveButton.root.text = if (isAddMode) {
            getTranslatedString(R.string.global_add)
        } else {
            getTranslatedString(R.string.global_save)
        }
        fragmentBinding.saveButton.root.isEnabled = if (isAddMode) {
            // A missing edit text counts as not enabled.
            fragmentBinding.addVehicleContainer.plateInputField.editText?.text?.toString()?.isNotNullOrBlank() ?: false
        } else {
            true
        }
    }

    private fun refreshDefaultVehicle() {
        viewModel.getDefaultVehicleFromFirstPage()
    }

    private fun resetLastCompletedStep() {
        val activity = activity ?: return
        if (activity.isFinishing) return
        if (activity is AccountSetupActivity) {
            activity.setLastCompletedStep(0)
        }
    }

    /**
     * The card's label is hidden when it is null or empty. With a single vehicle, the info label
     * is made invisible rather than gone, so it still keeps its space.
     */
    private fun bindVehicle(vehicle: IdentifiedVehicle?, isMultipleVehicles: Boolean) {
        selectedVehicle = vehicle
        this.isMultipleVehicles = isMultipleVehicles
        val vehicleContainer = getFragmentBinding().itemVehicleContainer
        vehicle?.let {
            vehicleContainer.tvVehiclePlate.text = it.plate
            vehicleContainer.tvVehicleLabel.text = it.label
            vehicleContainer.tvVehicleLabel.isGone = it.label.isNullOrEmpty()
            vehicleContainer.ivLPRIcon.isVisible = it.isLPREnabled
        }
        vehicleContainer.infoLabelContainer.isInvisible = !isMultipleVehicles
    }

    private fun initViews() {
        val fragmentBinding = getFragmentBinding()
        val addVehicleBinding = fragmentBinding.addVehicleContainer
        addVehicleBinding.toolbar.root.isGone = true
        addVehicleBinding.headerTextView.root.isGone = true
        addVehicleBinding.tvVehicleTypeDesc.isGone = true
        addVehicleBinding.notificationsLinearLayout.isGone = true
        addVehicleBinding.vehicleStateLayout.isGone = true
        addVehicleBinding.vehicleCategoryPickerRoot.isGone = true
        // Stays checked even though it is hidden later, so the default flag stays on for the
        // vehicle added here.
        addVehicleBinding.defaultCheckbox.isChecked = true
        addVehicleBinding.saveCheckbox.isGone = true
        // Deferred on the main thread so that hiding the checkbox and clearing the plate error
        // happen after work queued earlier during view creation.
        view?.post {
            addVehicleBinding.defaultCheckbox.isGone = true
            addVehicleBinding.plateInputField.error = null
        }
        addVehicleBinding.floatingBottomButton.root.isGone = true
        addVehicleBinding.infoIcon.isGone = true

        addVehicleBinding.plateInputField.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Needs non-empty text and a passing offline plate check. Unlike
                // updateVehicleViews, whitespace alone counts as text here.
                getFragmentBinding().saveButton.root.isEnabled = !s.isNullOrEmpty() &&
                        plateValidator.offlineValidation()
            }
        })

        fragmentBinding.gasHeaderLayout.let {
            it.headerText.text = getTranslatedString(R.string.settings_vehicles)
            it.headerMessageTextView.text = getTranslatedString(R.string.add_vehicle_string)
        }

        fragmentBinding.saveButton.root.setOnClickListener { clickedView ->
            onSaveButtonClicked(fragmentBinding, clickedView)
        }
    }

    private fun onSaveButtonClicked(fragmentBinding: FragmentAddVehicleStepBinding, clickedView: View) {
        // The visibility of the add form decides the action: submit the new vehicle, or continue
        // to the selection step with the shown one.
        if (fragmentBinding.addVehicleContainer.root.isVisible) {
            // The button stays disabled while the job runs. invokeOnCompletion re-enables it
            // whether the job completes, fails or is cancelled.
            clickedView.isEnabled = false
            with(ProgressBarJobUtils) {
                lifecycleScope.launch {
                    // The plate is formatted first so that submitForm sends the formatted value.
                    formatPlateWithDashes(fragmentBinding.addVehicleContainer.plateInputField)
                    submitForm()
                }.manageProgressbarVisibility()
            }.invokeOnCompletion {
                clickedView.isEnabled = true
            }
        } else {
            openSelectionStep()
        }
    }

    private fun initViewModelObservers() {
        // Any call error falls back to the add form.
        viewModel.callError.observe(viewLifecycleOwner) {
            updateVehicleViews(true)
        }

        viewModel.vehiclesFirstPage.observe(viewLifecycleOwner) { vehicles ->
            if (vehicles.isNullOrEmpty()) {
                updateVehicleViews(true)
            } else {
                updateVehicleViews(false)
                // Falls back to the last vehicle when none is marked as default
                bindVehicle(vehicles.firstOrNull { it.default } ?: vehicles[vehicles.size - 1], vehicles.size > 1)
                // An existing vehicle also resets the last completed step to 0.
                resetLastCompletedStep()
            }
        }
    }
}
