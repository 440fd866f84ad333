/*
 * Shows a parking account screen with two parts: a header filled from a Product passed as a string
 * argument, and a static list of navigation items. onCreate builds the Product and hands it to the
 * view model, and onViewCreated observes the view model's product to fill the header image, label
 * and HTML description with link handling. initList builds the vehicles, bookmarks and
 * notifications items only when the repository has a current customer. Clicking an item asks
 * screenManager to open another fragment by its canonical class name. parkingBinding casts the
 * base binding, so it depends on initViewBinding inflating TransitParkingServiceFragmentBinding.
 */
package group.flowbird.transit.fragment.services

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import lordeno.response.model.Product
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.TransitParkingServiceFragmentBinding
import group.flowbird.mpp.fragments.BaseStaticListFragment
import group.flowbird.mpp.fragments.account.AccountNotificationsFragment
import group.flowbird.mpp.fragments.bookmarks.BookmarkListFragment
import group.flowbird.mpp.fragments.vehicles.EditVehicleListFragment
import group.flowbird.mpp.fragments.vehicles.ViewModeVehicleListFragment
import group.flowbird.mpp.holders.ListItemModel
import group.flowbird.mpp.holders.StaticListItemModel
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.transit.utils.view.applyLinkFeatures
import group.flowbird.transit.viewmodel.ParkingAccountDetailsViewModel

class ParkingAccountDetailsFragment @JvmOverloads constructor(
    override val trackScreenNameResId: Int? = null
) : BaseStaticListFragment() {

    /**
     * The cast holds only because initViewBinding below returns a
     * TransitParkingServiceFragmentBinding; changing that layout type requires changing this
     * getter too.
     */
    private val parkingBinding get() = binding as TransitParkingServiceFragmentBinding

    private fun createVehiclesItem(customer: CustomerModel): StaticListItemModel {
        return StaticListItemModel(
            R.drawable.ic_voiture, R.string.mpp_fragment_vehicle_list_title,
            {
                // The destination is chosen at click time from the customer captured when the list
                // was built, not from a fresh repository read.
                screenManager?.goToFragment(getVehicleListFragmentName(customer))
            }, uiParams.primaryIcon100
        )
    }

    // Customers allowed to edit vehicles get the editable list, others the read-only one
    private fun getVehicleListFragmentName(currentCustomer: CustomerModel?) =
        if (currentCustomer?.person?.canEditVehicles == true) {
            EditVehicleListFragment::class.java.canonicalName
        } else {
            ViewModeVehicleListFragment::class.java.canonicalName
        }


    private fun createBookmarkItem(): StaticListItemModel {
        return StaticListItemModel(
            R.drawable.ic_bookmarks, R.string.mpp_fragment_bookmark_title,
            {
                // The safe call means the click does nothing while screenManager is null.
                screenManager?.goToFragment(BookmarkListFragment::class.java.canonicalName)
            }, uiParams.primaryIcon100
        )
    }

    /**
     * viewModels() scopes the view model to this fragment, so the product set in onCreate survives
     * configuration changes.
     */
    private val viewModel: ParkingAccountDetailsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a "product" string argument, setProduct is never called and the header observer
        // gets nothing from this fragment.
        arguments?.getString("product")?.let { bundledString ->
            viewModel.setProduct(Product(bundledString))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is not touched after that.
        viewModel.productLiveData.observe(viewLifecycleOwner) { product ->
            parkingBinding.transitLoginHeaderService.apply {
                // When imageBig is null, no image is loaded and the ImageView keeps whatever the
                // layout gives it.
                product.imageBig?.let {
                    transitThirdPartyImage.run {
                        Glide.with(context).load(it).centerCrop().into(this)
                    }
                }
                transitThirdPartyLabel.text = product.label

                // The description is formatted from HTML before link handling is applied; if
                // rootComponent or its factory is null, a null click handler is passed.
                transitThirdPartyDescription
                    .applyLinkFeatures(
                        uiParams,
                        ApplicationUtils.formatHtmlString(product.descriptionBig),
                        ApplicationParkeon.rootComponent?.transitUrlClickHandlerComponent()
                            ?.create(
                                activity,
                                viewLifecycleOwner.lifecycle
                            )
                            ?.onUrlClickHandler()
                    )
            }
        }
    }

    override fun initList(country: Country?): ArrayList<ListItemModel> {
        // With no current customer, the list is empty; otherwise it holds exactly three items in
        // the order vehicles, bookmarks, notifications.
        flowbirdRepository.accountRepository.currentCustomer?.let {
            val list: ArrayList<ListItemModel> = ArrayList()
            list.add(createVehiclesItem(it))
            list.add(createBookmarkItem())
            list.add(getNotificationItem())
            return list
        }
        return ArrayList()
    }

    private fun getNotificationItem(): StaticListItemModel {
        return StaticListItemModel(
            R.drawable.settings_service,
            R.string.mpp_fragment_settings_notifications,
            {
                screenManager?.goToFragment(AccountNotificationsFragment::class.java.canonicalName)
            },
            uiParams.primaryIcon100,
        )

    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // Passing false leaves attaching the view to the fragment framework.
        return TransitParkingServiceFragmentBinding.inflate(inflater, container, false)
    }

}
