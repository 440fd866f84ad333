package group.flowbird.mpp.fragments.vehicles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ActionMode
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.analytics.AnalyticsInterface
import group.flowbird.mpp.databinding.VehicleListBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.errorManagement.ErrorWording
import group.flowbird.mpp.viewModel.vehicle.VehicleListViewModel
import group.flowbird.mpp.views.Popup

/**
 * The customer's vehicles as stored on the device, refreshed from the server when shown and on
 * pull-to-refresh. Subclasses choose the view model, the adapter and what a tap does.
 */
abstract class VehicleListFragment : AbstractFragment(), NotificationCenter.Observer {

    abstract val viewModel: VehicleListViewModel

    abstract val pagedListAdapter: PagedListAdapter<LocalVehicle, *>

    open val trackScreenNameResId: Int? = null

    lateinit var binding: VehicleListBinding

    /** The action mode of a running search or selection; finished before leaving the list. */
    var searchMode: ActionMode? = null

    /** Set after a reorder: the next list shown makes its first vehicle the favourite. */
    var setFavoriteWhenReOrder = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NotificationCenter.addObserver(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = VehicleListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AbstractActivity)?.setDefaultToolbar(binding.toolbar.root, true)
        binding.headerTextView.root.text = getTranslatedString(R.string.settings_vehicles)
        binding.rvVehicles.layoutManager = LinearLayoutManager(requireContext())
        binding.rvVehicles.adapter = pagedListAdapter
        binding.swipeRefresh.setOnRefreshListener { refresh() }

        viewModel.vehicles.observe(viewLifecycleOwner) { list ->
            pagedListAdapter.submitList(list) {
                binding.swipeRefresh.isRefreshing = false
                binding.noVehiclesContainer.root.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                if (setFavoriteWhenReOrder) {
                    setFavoriteWhenReOrder = false
                    list.firstOrNull()?.let { viewModel.setFavorite(it) }
                }
                onDataLoaded()
            }
        }
        refresh()
    }

    override fun onResume() {
        super.onResume()
        trackScreenNameResId?.let { (activity as? AnalyticsInterface)?.trackScreen(it) }
    }

    override fun onDestroy() {
        NotificationCenter.removeObserver(this)
        super.onDestroy()
    }

    override fun onNotification(id: Int, obj: Any?) {
    }

    fun trackScreen(screenName: String) {
        (activity as? AnalyticsInterface)?.trackScreen(screenName)
    }

    fun trackEvent(category: String, action: String, label: String? = null, value: Long? = null) {
        (activity as? AnalyticsInterface)?.trackEvent(category, action, label, value)
    }

    /** Reloads the vehicles from the server into the stored list. */
    fun refresh() {
        viewModel.refreshVehicles()
    }

    /** Called each time a new list is shown. */
    open fun onDataLoaded() {
    }

    /**
     * False, after telling the user, when the customer already has as many vehicles as the
     * deployment country allows for the customer's category.
     */
    fun addingNewVehicleAllowed(): Boolean {
        val customer = flowbirdRepository.accountRepository.currentCustomer
        val country = TrademarkSingleton.getDeploymentCountry(ParkeonUtils.getFavouriteCountryCode(flowbirdRepository.accountRepository, uiParams))
        val limit = ParkeonUtils.getVehicleLimit(country?.vehicleLimitActive, customer?.category) ?: return true
        if (pagedListAdapter.itemCount < limit) return true

        val messageResId = if (customer?.category == CustomerCategory.PERSONAL) ErrorWording.VEHICLE_LIMIT_IS_REACHED.messageId
        else R.string.errormanagement_vehiclelimitexceed_business
        displayDialog(
            Popup(requireContext(), uiParams, R.string.customer_error_title).apply {
                setMessage(String.format(getTranslatedString(messageResId), limit))
                setPositiveButton(R.string.common_ok) { di, _ -> di.dismiss() }
            }
        )
        return false
    }
}
