/*
 * Shows the vehicle list in pick mode. Tapping a vehicle saves it as the favourite, publishes it
 * through NotificationCenter and goes back. An optional floating button opens the add-vehicle
 * screen. The canAdd flag comes from the bundle built by createArguments and is read in
 * onViewCreated. It controls both the button's visibility and whether the button gets a click
 * handler.
 */
package group.flowbird.mpp.fragments.vehicles

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import group.flowbird.mpp.adapters.vehicle.adapter.AddPickVehicleAdapter
import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle
import group.flowbird.mpp.model.pojo.vehicle.toIdentifiedVehicle
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.viewModel.vehicle.AddPickVehicleListViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnFloatingActionButton

class AddPickVehicleListFragment(override val trackScreenNameResId: Int? = null) : VehicleListFragment() {

    companion object {
        private const val KEY_CAN_ADD = "canAdd"

        fun createArguments(canAdd: Boolean) =
            bundleOf(KEY_CAN_ADD to canAdd)
    }

    /**
     * The view model is created lazily from viewModelFactory, and the overridden viewModel getter
     * hands this instance to the base class.
     */
    private val viewModelLazy by viewModels<AddPickVehicleListViewModel> { viewModelFactory }
    override val viewModel get() = viewModelLazy

    /**
     * The default is true, so with no arguments, or no canAdd key, the add button is shown.
     */
    private var canAdd: Boolean = true

    /**
     * Any open search is closed first. The pick is then saved and published before the back press
     * leaves the screen.
     */
    override val pagedListAdapter = AddPickVehicleAdapter(uiParams) { localVehicle ->
        searchMode?.finish()
        setVehicleFavorite(localVehicle)
        activity?.onBackPressed()
    }

    private fun setVehicleFavorite(vehicle: LocalVehicle) {
        viewModel.setFavorite(vehicle)
        NotificationCenter.notify(
            0,
            vehicle.toIdentifiedVehicle()
        )
    }

    private fun onAddButtonClick(view: View) {
        navigateToAddVehicle(view)
    }

    private fun navigateToAddVehicle(view: View) {
        if (addingNewVehicleAllowed()) {
            searchMode?.finish()
            screenManager?.goToFragment(
                AddVehicleFragment::class.java.canonicalName,
                AddVehicleFragment.createArgument(
                    vehicleListSize = pagedListAdapter.itemCount
                ),
                false
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            canAdd = getBoolean(KEY_CAN_ADD, true)
        }
        binding.fabVehicleAction.apply {
            isVisible = canAdd
        }
        // The click handler is attached only when adding is allowed, so a hidden button never gets
        // one.
        if (canAdd) {
            binding.fabVehicleAction.applyColorOnFloatingActionButton(
                uiParams.primary100,
                uiParams.primaryButton100
            )
            binding.fabVehicleAction.setOnClickListener(::onAddButtonClick)
        }
    }
}
