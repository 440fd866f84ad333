/*
 * Reuses the add-vehicle form to edit an existing vehicle: it fills the form from the stored
 * vehicle, writes edits back onto that same object, and sends an update only when the duplicate
 * check finds no match. A toolbar delete action opens a destructive confirmation popup whose
 * positive button asks the view model to delete the vehicle by id. The vehicleDeleted observer
 * then logs an analytics event and navigates back. Restricted customers and fleet vehicles get no
 * delete action and have plate, label and LPR inputs disabled.
 */
package group.flowbird.mpp.fragments.account.vehicle

import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import androidx.annotation.StringRes
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.AddVehicleFragmentBinding
import group.flowbird.mpp.enumeration.States
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.Vehicle
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable

/**
 * The screen-name resource for tracking defaults to the edit-vehicle key but can be overridden
 * through the constructor.
 */
class EditVehicleFragment(
    @StringRes override val trackScreenNameResId: Int = R.string.KEY_SCREEN_EDIT_VEHICLE
) : AddVehicleFragment() {

    @get:StringRes
    override val headerStringResId: Int
        get() = R.string.KEY_TITLE_SCREEN_EDIT_VEHICLE

    val addVehicleBinding: AddVehicleFragmentBinding
        get() = binding as AddVehicleFragmentBinding

    /**
     * Points the inherited vehicle property at the vehicle being edited instead of a new one.
     */
    override val vehicle: Vehicle?
        get() = identifiedVehicle

    /**
     * Only a null lookup result leads to an update; a non-null result does nothing here. The
     * update needs identifiedVehicle to be set, or the !! throws.
     */
    override fun duplicateCheck(result: IdentifiedVehicle?) {
        if (result == null) {
            performUpdateVehicleRequest(identifiedVehicle!!)
        }
    }

    override fun getModifiedVehicle(
        label: String, plate: String, countryPlate: String, regionPlate: String?,
        category: String?, isDefault: Boolean, externalTicketNotificationCheckBox: Boolean,
        isLPREnabled: Boolean
    ): Vehicle? {
        // apply changes the existing vehicle in place and returns it, so its id is kept for the
        // update; with no vehicle being edited the result is null.
        return identifiedVehicle?.apply {
            this.plate = plate
            this.label = label
            this.countryPlate = countryPlate
            this.regionPlate = regionPlate
            this.category = category
            default = isDefault
            isExternalTicketNotification = externalTicketNotificationCheckBox
            this.isLPREnabled = isLPREnabled
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // No delete action without a customer, for restricted customers or for fleet vehicles
        if(flowbirdRepository.accountRepository.currentCustomer?.isOnlyEditDefaultVehicle != false
            || identifiedVehicle?.isFleetVehicle == true) return

        inflater.inflate(R.menu.menu_edit_vehicle, menu)
        // The delete icon is tinted with the branding's navigation-bar action colour.
        menu.findItem(R.id.action_delete)?.icon?.applyTintColorOnDrawable(uiParams.navBarActionColor)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_delete -> {
                showDeleteConfirmation()
                // This return leaves the whole function, so the when expression's value is not
                // used on this path.
                return true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun onDefaultCheckChanged(
        buttonView: CompoundButton?, isChecked: Boolean                 // NOPMD - suppressed UnusedPrivateMethod - False positive
    ) {
        // With three vehicles, unchecking a vehicle that is currently default shows the
        // keep-default message; with exactly one vehicle no message is shown. In both cases the
        // checkbox change is not reverted.
        if ((vehicleListSize != 1) && (identifiedVehicle?.default == true) && !isChecked) {
            displayMessage(R.string.KEY_TEXT_SCREEN_ADD_VEH_KEEP_DEFAULT)
        }
        // Re-runs the inherited save-button state check after the toggle.
        setSaveBtnStateListener.afterTextChanged(null)
    }

    private fun onLprSwitchChanged(
        buttonView: CompoundButton?, isChecked: Boolean                 // NOPMD - suppressed UnusedPrivateMethod - False positive
    ) {
        setSaveBtnStateListener.afterTextChanged(null)
    }

    private fun showDeleteConfirmation() {
        Popup(
            context = requireContext(),
            theme = R.style.PopupDestructive,
            questionColor = uiParams.error100,
            descriptionColor = uiParams.black50,
            icon = 0,
            titleText = R.string.KEY_TEXT_SCREEN_EDIT_VEH_DELETE_CONF_TITLE
        ).also {
            it.setMessage(R.string.KEY_TEXT_SCREEN_EDIT_VEH_DELETE_CONFIRMATION)
            // The bound method reference serves as the button's click handler, receiving the
            // dialog and button id.
            it.setPositiveButton(
                R.string.KEY_BUTTON_DELETE,
                this::onDeleteConfirmed
            )
            it.setNegativeButton(R.string.KEY_BUTTON_CANCEL)
            it.show()
        }
    }

    private fun onDeleteConfirmed(dialog: DialogInterface, whichButton: Int) {
        // The dialog is dismissed before the delete request is made.
        dialog.dismiss()
        deleteVehicle()
    }

    private fun deleteVehicle() {
        // No request is sent when there is no vehicle or it has no id.
        identifiedVehicle?.id?.let { viewModel.deleteVehicle(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addVehicleBinding.run {
            defaultCheckbox.setOnCheckedChangeListener(::onDefaultCheckChanged)
            switchLPR.setOnCheckedChangeListener(::onLprSwitchChanged)
            // The listeners are attached before filling, so setting the checkbox and switch states
            // can trigger them and re-run the save check.
            this.fillFieldsFromVehicle()
        }

        viewModel.vehicleDeleted.observe(viewLifecycleOwner) {
            requireActivity().let {
                if (it is AbstractActivity) {
                    it.trackEvent(getString(R.string.KEY_EVRNT_NM_VEH_DELETED), Bundle().also { b ->
                        b.putString(
                            getString(R.string.KEY_EVRNT_PRM_NM_ORIGIN),
                            getString(R.string.KEY_ACTION_DELETED)
                        )
                    })
                }
                // Navigates back after a deletion even if the activity is not an AbstractActivity;
                // only the tracking depends on that type.
                it.onBackPressed()
            }
        }

        flowbirdRepository.run {
            // Unlike the menu check, a null customer leaves the inputs enabled here, even for a
            // fleet vehicle.
            accountRepository.currentCustomer?.let { customer ->
                if (customer.isOnlyEditDefaultVehicle || identifiedVehicle?.isFleetVehicle == true) {
                    addVehicleBinding.run {
                        plateInputField.editText?.isEnabled = false
                        labelInputField.editText?.isEnabled = false
                        switchLPR.isEnabled = false
                    }
                }
            }
        }
    }

    private fun AddVehicleFragmentBinding.fillFieldsFromVehicle(
    ) = identifiedVehicle?.let {
        plateInputField.editText?.setText(it.plate)
        // The state picker is set only for countries that have states; the stored region
        // abbreviation is mapped to a States value, and a null region passes null.
        if (States.isStatesAvailable(it.countryPlate)) {
            pickStateInput.setSelectedValue(it.regionPlate?.let { abbr -> States.valueOfAbbreviation(abbr) })
        }
        labelInputField.editText?.setText(it.label)
        defaultCheckbox.isChecked = it.default
        externalTicketNotificationCheckBox.isChecked = it.isExternalTicketNotification
        switchLPR.isChecked = it.isLPREnabled
    }

    companion object {
        const val VehicleBundleKey = "Vehicle"
        /**
         * Builds the base arguments with the list size and adds the vehicle under the "Vehicle"
         * key.
         */
        fun createArgument(vehicle: IdentifiedVehicle, vehicleListSize: Int): Bundle =
            AddVehicleFragment.createArgument(vehicleListSize).apply {
                putSerializable(VehicleBundleKey, vehicle)
            }
    }
}
