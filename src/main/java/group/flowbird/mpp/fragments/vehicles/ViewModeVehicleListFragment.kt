/*
 * Shows the vehicle list with ViewModeVehicleAdapter and the list view model built by
 * viewModelFactory, and hides the floating vehicle action button. It also turns the options menu
 * on, so its menu callbacks run.
 */
package group.flowbird.mpp.fragments.vehicles

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import group.flowbird.mpp.R
import group.flowbird.mpp.adapters.vehicle.adapter.ViewModeVehicleAdapter
import group.flowbird.mpp.viewModel.vehicle.VehicleListViewModel

class ViewModeVehicleListFragment: VehicleListFragment() {
    override val trackScreenNameResId: Int = R.string.vehicles_list
    override val pagedListAdapter: ViewModeVehicleAdapter = ViewModeVehicleAdapter(uiParams)
    override val viewModel: VehicleListViewModel by viewModels { viewModelFactory }

    //custom view of Vehicle List
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after the parent's onViewCreated, so nothing in that setup can show the action
        // button again.
        binding.fabVehicleAction.visibility = View.GONE
        setHasOptionsMenu(true)
    }
}
