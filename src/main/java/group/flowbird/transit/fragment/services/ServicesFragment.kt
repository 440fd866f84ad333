/*
 * Shows a list of service cards loaded through ServicesViewModel and opens a detail screen when a
 * card is tapped. onViewCreated sets the header texts, subscribes to the view model's error and
 * services LiveData, shows a progress dialog and then requests the services. Whichever observer
 * fires first hides the dialog. Notification 210 clears the list and repeats the request. A tap
 * routes on the product's thirdPartyAdapterId and its ServiceStatus to one of three fragments,
 * passing the product JSON in a Bundle.
 */
package group.flowbird.transit.fragment.services

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import lordeno.response.model.LayoutType
import lordeno.response.model.Product
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.TransitServicesFragmentBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.fragment.adapter.ServiceStatusProductWrapper
import group.flowbird.transit.viewmodel.ServicesViewModel

class ServicesFragment(
    override val trackScreenNameResId: Int? = null
) : AbstractRecyclerViewFragment<ServiceStatusProductWrapper>() {

    private val viewModel: ServicesViewModel by viewModels()

    /**
     * Returned by getRecyclerBGColor as the list background.
     */
    private val recyclerBgColor: Int = uiParams.white100

    private val requireTransitBinding
        get() = binding as TransitServicesFragmentBinding

    /**
     * Products whose layoutType is "TRANSFOLIO_AUTHORIZATION" or LayoutType.TRANSFOLIO as a string
     * get the ONSTREET status strings; all others get OFFSTREET. For example, a logged-in
     * "PARKING_MPP" product gets OUT_OFFSTREET_LOGGED_IN, because this method has no parking
     * branch.
     */
    private fun getLoggedLabelResId(product: Product, isLogged: Boolean) = product.layoutType.let {
        when (it) {
            "TRANSFOLIO_AUTHORIZATION", LayoutType.TRANSFOLIO.toString() -> {
                if (isLogged) R.string.OUT_ONSTREET_LOGGED_IN else R.string.OUT_ONSTREET_NOT_LOGGED_IN
            }
            else -> {
                if (isLogged) R.string.OUT_OFFSTREET_LOGGED_IN else R.string.OUT_OFFSTREET_NOT_LOGGED_IN
            }
        }
    }

    /**
     * Chooses the card description. Parking layouts ("PARKING_MPP" or LayoutType.PARKING_SESSION)
     * get bookedparking_header, Transfolio layouts get ONSTREET_SERVICE_INFO, and anything else,
     * including a layoutType matching neither branch, falls back to OFFSTREET_SERVICE_INFO.
     */
    private fun getLayoutLabelResId(product: Product) = product.layoutType.let {
        when (it) {
            "TRANSFOLIO_AUTHORIZATION", LayoutType.TRANSFOLIO.toString() -> {
                R.string.ONSTREET_SERVICE_INFO
            }
            "PARKING_MPP", LayoutType.PARKING_SESSION.toString() -> {
                R.string.bookedparking_header
            }
            else -> {
                R.string.OFFSTREET_SERVICE_INFO
            }
        }
    }

    /**
     * The getter builds a new lambda on each access. When the adapter returns no item for the
     * tapped position, the tap does nothing.
     */
    override val onClickAction: (Int) -> Unit
        get() = { position ->
            val item = adapter.getItemByIndex(position)
            if (item != null) {
                openService(
                    item.product,
                    item.serviceStatus
                )
            }
        }

    override fun getRecyclerBGColor(): Int? = recyclerBgColor

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServicesFragment.ServiceHolder {
        return ServiceHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.transit_services_cardview, parent, false)
        )
    }

    override fun getItemDecoration(context: Context): RecyclerItemDecoration? {
        return null
    }

    /**
     * Every position returns -1, so all rows share one view type and onCreateViewHolder always
     * inflates the same card layout.
     */
    override fun getItemViewType(position: Int): Int {
        return -1
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return TransitServicesFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUI()
        observeViewModel()

        // The dialog is shown before the request starts, so both observers must hide it, whether
        // the result is a success or an error.
        displayProgressDialog()
        viewModel.services()
    }

    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        // Notification that requests the services list to be reloaded
        if (id == 210) {
            // The current items are removed first, so stale services are not shown while the new
            // request runs.
            this.adapter.removeItems(adapter.getItems())

            displayProgressDialog()
            viewModel.services()
        }
    }

    override fun onStop() {
        super.onStop()
        // Hides a dialog still open from an unanswered request, so it does not outlive the visible
        // screen.
        hideProgressDialog()
    }

    private fun observeViewModel() {
        observeError()
        observeServices()
    }

    private fun observeError() {
        // Tied to viewLifecycleOwner, so the subscription ends with the view. `it!!` throws if a
        // null error value is posted.
        viewModel.getError.observe(viewLifecycleOwner) {
            hideProgressDialog()
            showTransitError(it!!)
        }
    }

    private fun observeServices() {
        viewModel.servicesAuthLiveData.observe(viewLifecycleOwner) {
            hideProgressDialog()
            // Replaces the whole list. Each pair becomes a wrapper of first and second, which
            // updateUI later reads as product and serviceStatus. A null value throws.
            adapter.setItems(it!!.map { service -> ServiceStatusProductWrapper(service.first, service.second) })
        }
    }

    private fun openService(service: Product, serviceStatus: ServiceStatus) {
        // The adapter id is checked before the status, so a "transfolio" product always goes to
        // TransfolioServiceInfoFragment, even with INFORMATION status. "is_logged" is true only
        // for LOGGED_IN, and "transfer" may be a null string.
        if(service.thirdPartyAdapterId == "transfolio") {
            screenManager?.goToFragment(TransfolioServiceInfoFragment::class.java.canonicalName,
                buildArguments(service, serviceStatus == ServiceStatus.LOGGED_IN)
                    .apply {
                        putString("transfer", viewModel.transferTransfolioService?.jsonDataAsString)
                    })
        } else if(serviceStatus == ServiceStatus.INFORMATION) {
            screenManager?.goToFragment(ParkingAccountDetailsFragment::class.java.canonicalName,
                buildArguments(service))
        } else {
            screenManager?.goToFragment(ServiceInfoLoginFragment::class.java.canonicalName,
                buildArguments(service, serviceStatus == ServiceStatus.LOGGED_IN))
        }
    }

    /**
     * Passing no isLogged leaves the "is_logged" key out of the Bundle entirely, as on the
     * INFORMATION route.
     */
    private fun buildArguments(service: Product, isLogged: Boolean? = null): Bundle {
        return Bundle().apply {
            putString("product", service.jsonDataAsString)
            if (isLogged != null) {
                putBoolean("is_logged", isLogged)
            }
        }
    }

    private fun initUI() {
        // Turning off swipe refresh means the list reloads only through notification 210.
        swipeRefresh?.isEnabled = false //disable swipe
        with(requireTransitBinding.titleForList.title) {
            applyTextColor(this, uiParams.black100)
            text = getTranslatedString(R.string.ACCOUNT_SERVICES_LIST_TITLE)
        }
        with(requireTransitBinding.info){
            applyTextColor(this, uiParams.black50)
            text =  getTranslatedString(R.string.ACCOUNT_SERVICES_INFO)
        }
    }

    inner class ServiceHolder(
        view: View
    ) : AbstractRecyclerViewFragment<ServiceStatusProductWrapper>.ViewHolder(view){
        /**
         * The `!!` makes a card layout that lacks one of these ids fail when the holder is
         * created, not during binding.
         */
        private val image = view.findViewById<AppCompatImageView>(R.id.fragment_services_iv_provider)!!
        private val label = view.findViewById<MTextView>(R.id.fragment_services_catv_label)!!
        private val description = view.findViewById<MTextView>(R.id.fragment_services_catv_description)!!
        private val status = view.findViewById<MTextView>(R.id.fragment_services_catv_status)!!

        init {
            // The label colour is set once per holder, while the status colour is reapplied on
            // every bind in updateUI.
            applyTextColor(label, uiParams.black100)
        }

        override fun updateUI(position: Int) {
            adapter.getItemByIndex(position)?.let {
                it.product.let { product  ->
                    Glide.with(image.context)
                        .load(product.imageBig)
                        .into(image)

                    label.text = product.label
                    // Resolved through getTranslatedString, so the description follows the current
                    // translation rather than the raw resource text.
                    description.text = getTranslatedString(getLayoutLabelResId(product))

                    applyTextColor(status, uiParams.primary100)
                    // The when covers all three ServiceStatus values and each branch sets the same
                    // ic_check icon. INFORMATION always shows BOOKED_PARKINGS_TITLE, whatever the
                    // product's layoutType.
                    status.text = when (it.serviceStatus) {
                        ServiceStatus.LOGGED_IN -> {
                            status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check, 0, 0, 0)
                            getTranslatedString(getLoggedLabelResId(it.product, true))
                        }

                        ServiceStatus.NOT_LOGGED_IN -> {
                            status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check, 0, 0, 0)
                            getTranslatedString(getLoggedLabelResId(it.product, false))
                        }

                        ServiceStatus.INFORMATION -> {
                            status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check, 0, 0, 0)
                            getTranslatedString(R.string.BOOKED_PARKINGS_TITLE)
                        }
                    }
                }
            }
        }

    }
}
